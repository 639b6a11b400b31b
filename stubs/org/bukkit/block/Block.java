// Stand-in for Bukkit's Block: a block of one material.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public Block getState() {
		return this;
	}
}
