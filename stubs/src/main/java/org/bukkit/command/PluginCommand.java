// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit.command;

/** A command that a plug-in's plugin.yml declares; it runs through the executor that the plug-in sets. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
