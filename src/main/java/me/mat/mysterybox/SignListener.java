/*
 * Turns a newly written sign into a help sign. When a player with mb.createsign writes [MB] and
 * Help on the first two lines, with case ignored, those lines are replaced by the colored texts
 * that PlayerListener looks for.
 */
package me.mat.mysterybox;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignListener implements Listener {

	public String Line1 = "" + ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.RED + "]";

	public String Line2 = "" + ChatColor.DARK_RED + "Help";

	public String Prefix = "" + ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.DARK_AQUA + "Box" + ChatColor.RED + "] ";

	@EventHandler
	public void HelpSign(SignChangeEvent event) {
		String Fline = event.getLine(0);
		String Sline = event.getLine(1);
		Player player = event.getPlayer();
		if (player.hasPermission("mb.createsign")) {
			if (Fline.equalsIgnoreCase("[MB]")) {
				if (Sline.equalsIgnoreCase("Help")) {
					event.setLine(0, "" + ChatColor.RED + "[" + ChatColor.GOLD
							+ "Mystery" + ChatColor.RED + "]");
					event.setLine(1, "" + ChatColor.DARK_RED + "Help");

					player.sendMessage(Prefix + ChatColor.DARK_AQUA
							+ " You Created A MysteryBox Help Sign");
				}
			}

		} else {
			player
					.sendMessage(ChatColor.RED + "You Do Not Have The Permission "
							+ ChatColor.GREEN + "mb.createsign");
		}
	}
}
