// Stand-in for Bukkit's ItemStack: an amount of one material.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	final Material type;
	int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public String toString() {
		return type + " x" + amount;
	}
}
