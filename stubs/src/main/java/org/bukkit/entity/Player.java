// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    void setGameMode(GameMode mode);

    GameMode getGameMode();
}
