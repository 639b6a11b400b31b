/*
 * Holds a colored chat prefix in a listener that registers no event handlers.
 */
package me.mat.mysterybox;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

public class BasicEvents implements Listener {

	public String Prefix = "" + ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.DARK_AQUA + "Box" + ChatColor.RED + "] ";

}
