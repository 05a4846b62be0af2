/*
 * Registers one executor per command when the plug-in is enabled, so gm, gms, gmc, gma and gmsp
 * each run through their own handler object.
 */
package me.tommaso6468.easygamemode;

import me.tommaso6468.easygamemode.commands.gm;
import me.tommaso6468.easygamemode.commands.gma;
import me.tommaso6468.easygamemode.commands.gmc;
import me.tommaso6468.easygamemode.commands.gms;
import me.tommaso6468.easygamemode.commands.gmsp;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: joins each command from plugin.yml to its handler.
 */
public class EasyGamemode extends JavaPlugin {
	@Override
	public void onEnable() {
		// Each name must be declared under commands in plugin.yml, since getCommand gives null
		// otherwise and this call would throw.
		getCommand("gm").setExecutor(new gm());
		getCommand("gms").setExecutor(new gms());
		getCommand("gmc").setExecutor(new gmc());
		getCommand("gma").setExecutor(new gma());
		getCommand("gmsp").setExecutor(new gmsp());
	}
}
