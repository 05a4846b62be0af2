// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit;

import org.bukkit.entity.Player;

/** Static access to the running server, which sets itself here when it starts. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
