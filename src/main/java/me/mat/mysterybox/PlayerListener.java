/*
 * Answers right-clicks on help signs with a multi-line description of the mystery box, gated by
 * the mb.sign.use permission. A sign counts as a help sign when its first two lines contain the
 * colored texts held in Line1 and Line2. These are the same texts that SignListener writes when a
 * player creates one.
 */
package me.mat.mysterybox;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerListener implements Listener {

	// Prefix and Strings \\
	public String Prefix = "" + ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.DARK_AQUA + "Box" + ChatColor.RED + "] ";

	public String Line1 = "" + ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.RED + "]";

	public String Line2 = "" + ChatColor.DARK_RED + "Help";

	// Stuff For The Help Sign \\
	@EventHandler
	public void helpSignInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		// Clicks on air carry no block, so this guard avoids a null dereference on getType below.
		if (event.getClickedBlock() == null) {
			return;
		}
		Material block = event.getClickedBlock().getType();

		if (action == Action.RIGHT_CLICK_BLOCK) {
			if (block == Material.SIGN_POST || block == Material.WALL_SIGN) {
				// The cast relies on the type check above, which admits only the two sign
				// materials, whose block state is a Sign.
				Sign sign = (Sign) event.getClickedBlock().getState();
				String Fline = sign.getLine(0);
				String Sline = sign.getLine(1);
				// Uses contains rather than equals, so extra characters around the colored words
				// still match.
				if (Fline.contains(Line1) && Sline.contains(Line2)) {
					if (player.hasPermission("mb.sign.use"))

					{
						player.sendMessage(ChatColor.RED + "______________________________________________________");
						player.sendMessage(Prefix + ChatColor.BLUE + "So You Want To Use My Box eh?");
						player.sendMessage(Prefix + ChatColor.BLUE + "In This Box You Can Get A Range Of Things");
						player.sendMessage(Prefix + ChatColor.RED + "Dirt" + ChatColor.BLUE + " Being The Worst And Some Nice " + ChatColor.GOLD + "         Diamond Armour");
						player.sendMessage(Prefix + ChatColor.BLUE + "Being The Best, You May Get An Enchant, This Is");
						player.sendMessage(Prefix + ChatColor.RED + "COMPLETELY RANDOM");
						player.sendMessage(Prefix + ChatColor.BLUE + "So Dont Complain If You Get Something Bad");
						player.sendMessage(Prefix + ChatColor.BLUE + "Do" + ChatColor.RED + " /mb cost " + ChatColor.BLUE + "To See How Much It Costs");
						player.sendMessage(Prefix + ChatColor.BLUE + "Good Luck Kid");
						player.sendMessage(ChatColor.RED + "______________________________________________________");

					} else {
						player
								.sendMessage(Prefix + ChatColor.RED + "You Dont Have Permission To Use Me");
					}
				}
			}
		}
	}
}
