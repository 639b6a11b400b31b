// Stand-in for Bukkit's PlayerInventory: a list of stacks, counted and taken from across all of them.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {

	private final List<ItemStack> stacks = new ArrayList<>();

	public boolean contains(Material type, int amount) {
		for (ItemStack stack : stacks) {
			if (stack.type == type) {
				amount -= stack.amount;
			}
		}
		return amount <= 0;
	}

	/**
	 * Appends the stack; Bukkit merges it into matching stacks up to the stack size.
	 */
	public void addItem(ItemStack item) {
		stacks.add(item);
	}

	public void removeItem(ItemStack item) {
		int amount = item.amount;
		for (Iterator<ItemStack> it = stacks.iterator(); it.hasNext() && amount > 0;) {
			ItemStack stack = it.next();
			if (stack.type == item.type) {
				int taken = Math.min(amount, stack.amount);
				stack.amount -= taken;
				amount -= taken;
				if (stack.amount == 0) {
					it.remove();
				}
			}
		}
	}

	public String toString() {
		return stacks.toString();
	}
}
