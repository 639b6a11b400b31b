/*
 * Sells a random reward through a Bukkit listener: when a player with the mb.use permission
 * right-clicks a piston base while holding at least 25 gold ingots, 25 ingots are taken and one
 * item drawn from a fixed list is added. Players without enough gold or without permission get a
 * chat message instead.
 */
package me.mat.mysterybox;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class BoxListener implements Listener {

	public String Prefix = ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.DARK_AQUA + "Box" + ChatColor.RED + "] ";
	Random random = new Random();
	/**
	 * With seven entries, nextInt(7) yields an index from 0 to 6, so each material has the same
	 * chance.
	 */
	List<Material> itemMaterials = Arrays.asList(new Material[] {
			Material.DIAMOND_CHESTPLATE, Material.DIRT, Material.DIAMOND_BLOCK,
			Material.DIAMOND_LEGGINGS, Material.GOLDEN_APPLE,
			Material.BOOK_AND_QUILL, Material.DIAMOND_SWORD });

	@EventHandler
	public void BoxInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		// Clicks into the air have no clicked block
		Material block = event.getClickedBlock() == null ? null : event.getClickedBlock().getType();

		// Left clicks and clicks into the air are ignored.
		if (action == Action.RIGHT_CLICK_BLOCK) {
			if (block == Material.PISTON_BASE) {
				if (player.hasPermission("mb.use")) {
					// The count is summed over all stacks, so stacks of 20 and 10 ingots pass.
					if(player.getInventory().contains(Material.GOLD_INGOT, 25)){
						
						player.sendMessage(Prefix + ChatColor.BLUE + "Thanks For Ya Business Kid, Go Check What Ya Got");
						player.getInventory().removeItem(new ItemStack(Material.GOLD_INGOT, 25));
						player.getInventory().addItem(new ItemStack(itemMaterials.get(random.nextInt(itemMaterials.size()))));
						// Pushes the changed inventory to the client.
						player.updateInventory();
					}
					else if(player.getInventory().contains(Material.GOLD_INGOT, 25) == false){
						player.sendMessage(Prefix + ChatColor.RED + "You Do Not Have 25 Gold Ingots");
					}

				} else {
					player.sendMessage(ChatColor.RED
							+ "You Dont Have Permission To Use The MysteryBox");

				}
			}
		}
	}
}
