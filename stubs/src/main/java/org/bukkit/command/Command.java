// Stand-in for the Bukkit API: only the members that this project calls.
package org.bukkit.command;

/** A command that senders can run. */
public class Command {
}
