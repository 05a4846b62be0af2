/*
 * Parses a gamemode command that takes a mode token and an optional player name, then switches
 * that player's or the sender's game mode. With two arguments, the mode in args[0] is applied to
 * the online player named in args[1]. Player senders need easygm.changeothers for that, while the
 * console needs no permission. With one argument, the sender changes their own mode and needs
 * easygm.all or the permission for that mode. Replies go to players as prefixed chat messages and
 * to other senders on standard output, and the public helpers at the bottom are inherited and
 * reused by the single-mode commands.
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
 * Subclasses extend this type to inherit the four message helpers, while each one replaces
 * onCommand with its own fixed-mode logic.
 */
public class gm implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		// Two arguments means mode first, then target, so '/gm c Steve' puts that player into
		// Creative.
		if (args.length == 2) {
			String targetname = args[1];
			// A null result means no online player was found under that name, which is handled by
			// the not-online branch further down.
			Player targetp = Bukkit.getPlayer(targetname);
			String gm1;


			if (targetp != null) {
				// A player sender is gated only by easygm.changeothers here, and the per-mode
				// permissions are not consulted for changing someone else.
				if(sender instanceof Player) {
					{
						Player p = (Player) sender;
						if(p.hasPermission("easygm.changeothers")) {

							// Each mode accepts its number, full name or short alias, compared
							// ignoring case, so '0', 'S' and 'survival' all select Survival; the
							// display label set alongside feeds the reply text.
							if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") ) {

								targetp.setGameMode(GameMode.SURVIVAL);
								gm1 = "Survival";
								// The reply echoes targetname exactly as typed, not the name of
								// the player object that was found.
								changeGmMessageOthers(p,targetname, gm1);

							} else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c")) {

								targetp.setGameMode(GameMode.CREATIVE);
								gm1 = "Creative";
								changeGmMessageOthers(p,targetname, gm1);


							} else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a")) {

								targetp.setGameMode(GameMode.ADVENTURE);
								gm1 = "Adventure";
								changeGmMessageOthers(p,targetname, gm1);

							} else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp")) {

								targetp.setGameMode(GameMode.SPECTATOR);
								gm1 = "Spectator";
								changeGmMessageOthers(p,targetname, gm1);
							} else {
								// With an unrecognised mode token nothing is changed and only the
								// usage hint is sent back.
								p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.WHITE + "Incorrect usage! Use: " + ChatColor.ITALIC + "/gm [0,1,2,3,s,c,a,sp] or /gms , /gmc , /gma , /gmsp");
							}

						} else {
							NoPerms(p);
						}
					}
				} else {
					// Non-player senders such as the console skip every permission check and get
					// plain-text replies on standard output.
					if(args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s") ) {

						targetp.setGameMode(GameMode.SURVIVAL);
						gm1 = "Survival";
						changeGmMessageOthersConsole(targetname, gm1);

					} else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c")) {

						targetp.setGameMode(GameMode.CREATIVE);
						gm1 = "Creative";
						changeGmMessageOthersConsole(targetname, gm1);


					} else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a")) {

						targetp.setGameMode(GameMode.ADVENTURE);
						gm1 = "Adventure";
						changeGmMessageOthersConsole(targetname, gm1);

					} else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp")) {

						targetp.setGameMode(GameMode.SPECTATOR);
						gm1 = "Spectator";
						changeGmMessageOthersConsole(targetname, gm1);
					} else {
						System.out.println("[EasyGamemode] Incorrect usage! Use: /gm [0,1,2,3,s,c,a,sp] or /gms , /gmc , /gma , /gmsp");
					}
				}


			} else {        //USER IS NOT ONLINE
				// The lookup failed, so no mode changes, and the reply is routed by sender type
				// like every other message in this method.
				if(sender instanceof Player) {
					Player p = (Player) sender;
					p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.WHITE + "That player is not online!");
				} else {
					System.out.println("[EasyGamemode] That player is not online!");
				}
			}






		} else if (args.length == 1) {
			// One argument means the sender changes their own mode, while any argument count other
			// than one or two skips both branches and returns without a message.
			String gm1;

			if (sender instanceof Player) {
				Player p = (Player) sender;

				// A coarse gate runs first: a player holding none of the five permissions is
				// refused before the mode token is even looked at.
				if (!(p.hasPermission("easygm.all") || p.hasPermission("easygm.survival") || p.hasPermission("easygm.creative") || p.hasPermission("easygm.adventure") || p.hasPermission("easygm.spectator"))) {
					NoPerms(p);
				} else {
					if (args.length == 0) {
						p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.RED + "Error!");

					} else if (args[0].equalsIgnoreCase("0") || args[0].equalsIgnoreCase("survival") || args[0].equalsIgnoreCase("s")) {

						// A finer check follows, so a holder of only easygm.creative passes the
						// gate above but is refused here for 'survival'.
						if (!(p.hasPermission("easygm.all") || p.hasPermission("easygm.survival"))) {
							NoPerms(p);

						} else {

							p.setGameMode(GameMode.SURVIVAL);
							gm1 = "Survival";
							changeGmMessage(p, gm1);
						}

					} else if (args[0].equalsIgnoreCase("1") || args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c")) {

						if (!(p.hasPermission("easygm.all") || p.hasPermission("easygm.creative"))) {
							NoPerms(p);

						} else {

							p.setGameMode(GameMode.CREATIVE);
							gm1 = "Creative";
							changeGmMessage(p, gm1);
						}

					} else if (args[0].equalsIgnoreCase("2") || args[0].equalsIgnoreCase("adventure") || args[0].equalsIgnoreCase("a")) {

						if (!(p.hasPermission("easygm.all") || p.hasPermission("easygm.adventure"))) {
							NoPerms(p);

						} else {

							p.setGameMode(GameMode.ADVENTURE);
							gm1 = "Adventure";
							changeGmMessage(p, gm1);

						}

					} else if (args[0].equalsIgnoreCase("3") || args[0].equalsIgnoreCase("spectator") || args[0].equalsIgnoreCase("sp")) {

						if (!(p.hasPermission("easygm.all") || p.hasPermission("easygm.spectator"))) {
							NoPerms(p);

						} else {

							p.setGameMode(GameMode.SPECTATOR);
							gm1 = "Spectator";
							changeGmMessage(p, gm1);
						}

					} else {
						// An unknown token such as 'x' leaves the mode untouched and sends the
						// usage hint.
						p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.WHITE + "Incorrect usage! Use: " + ChatColor.ITALIC + "/gm [0,1,2,3,s,c,a,sp] or /gms , /gmc , /gma , /gmsp");
						return true;
					}
				}
			} else {
				// Changing your own mode needs a player, so any other sender only gets this
				// refusal, printed on standard output.
				System.out.println(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.RED + "You have to be a player in order to execute this command!");
			}
		}
		// Returning true on every path tells Bukkit the command was handled, so it never adds the
		// usage text registered for the command.
		return true;
	}



	//SENDS CHANGE GAMEMODE MESSAGE
	public void changeGmMessage(Player p, String gm1) {
		// gm1 is spliced in unchanged, so callers pass the display label, for example 'Creative'.
		p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.WHITE + "Your gamemode has been changed to " + gm1 + "!");
	}

	//SENDS CHANGE GAMEMODE MESSAGE FOR OTHERS
	public void changeGmMessageOthers(Player p, String targetname, String gm1) {
		// This goes to the acting player only; the target whose mode changed receives no message
		// from these commands.
		p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.WHITE + targetname + "'s gamemode has been changed to " + gm1 + "!");
	}
	//SENDS CHANGE GAMEMODE MESSAGE FOR OTHERS CONSOLE
	public void changeGmMessageOthersConsole(String targetname, String gm1) {
		// This is the console form, with the bracketed plugin tag written as plain text instead of
		// chat colours.
		System.out.println("[EasyGamemode] " + targetname + "'s gamemode has been changed to " + gm1 + "!");
	}

	//SENDS NO PERMISSIONS MESSAGE
	public void NoPerms(Player p) {
		// The same red refusal is shared by every permission failure, whichever permission was
		// missing.
		p.sendMessage(ChatColor.GRAY + "[" + ChatColor.GREEN + "Easy" + ChatColor.GREEN + "Gamemode" + ChatColor.GRAY + "] " + ChatColor.RED + "You do not have permission to use this command!");
	}

}
