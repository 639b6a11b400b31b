// Stand-in for Bukkit's Player: its permissions and inventory; what it is sent is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	public final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void sendMessage(String message) {
		System.out.println("to " + name + ": " + message.replaceAll("\u00a7.", ""));
	}

	/**
	 * Prints the inventory and balance; Bukkit's updateInventory resends the inventory to the
	 * client.
	 */
	public void updateInventory() {
		Bukkit.getServer().showInventory(this);
	}
}
