// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

/** The running server, as the plug-in sees it through {@link Bukkit}. */
public interface Server {
    /** The online player of that name, ignoring case; null when none is online. */
    Player getPlayer(String name);

    /** The command that the loaded plugin.yml declares under that name; null for any other. */
    PluginCommand getPluginCommand(String name);
}
