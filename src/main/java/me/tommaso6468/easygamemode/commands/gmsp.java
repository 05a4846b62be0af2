/*
 * Sets Spectator mode through a shortcut command that reuses gm's inherited message helpers. With
 * one argument it changes the named online player, which needs easygm.changeothers for player
 * senders and nothing for the console. Any other argument count changes the sender's own mode,
 * requiring easygm.all or easygm.spectator and refusing non-player senders.
 */
package me.tommaso6468.easygamemode.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * This class extends gm only to share its message helpers, and its onCommand replaces the parent's
 * token parsing.
 */
public class gmsp extends gm implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The mode is implied by the command, so args[0] is the target name, as in '/gmsp Alex'.
        if (args.length == 1) {
            String targetname = args[0];
            // A null result means no online player matched the name, which leads to the not-online
            // reply.
            Player targetp = Bukkit.getPlayer(targetname);
            String gm;


            if (targetp != null) {
                if(sender instanceof Player) {
                    {
                        Player p = (Player) sender;
                        if(p.hasPermission("easygm.changeothers")) {
                            targetp.setGameMode(GameMode.SPECTATOR);
                            gm = "Spectator";
                            changeGmMessageOthers(p,targetname, gm);
                        } else {
                            NoPerms(p);
                        }
                    }
                } else {
                    // Console senders skip the permission check, and the confirmation is printed
                    // on standard output.
                    targetp.setGameMode(GameMode.SPECTATOR);
                    gm = "Spectator";
                    changeGmMessageOthersConsole(targetname, gm);
                }


            } else {
                if(sender instanceof Player) {
                    Player p = (Player) sender;
                    p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.WHITE + "That player is not online!");
                } else {
                    System.out.println("[EasyGamemode] That player is not online!");
                }
            }
        } else {
            // Zero arguments, and also two or more arguments, act on the sender here, with any
            // extra arguments ignored.
            String gm;
            if (sender instanceof Player) {
                Player p = (Player) sender;

                if(p.hasPermission("easygm.all") || p.hasPermission("easygm.spectator")) {
                    p.setGameMode(GameMode.SPECTATOR);
                    gm = "Spectator";
                    changeGmMessage(p,gm);

                } else {
                    NoPerms(p);
                }

            } else {
                System.out.println("[EasyGamemode] You have to be a player to execute this command!");
            }
        }
        // Returning true on every path tells Bukkit the command was handled, so no usage text is
        // added.
        return true;
    }
}
