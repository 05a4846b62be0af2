// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

/** The base of a plug-in's main class, which the server creates and enables. */
public abstract class JavaPlugin {
    public void onEnable() {
    }

    /** The command that this plug-in's plugin.yml declares under that name; null for any other. */
    public PluginCommand getCommand(String name) {
        return Bukkit.getServer().getPluginCommand(name);
    }
}
