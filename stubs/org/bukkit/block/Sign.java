// Stand-in for Bukkit's Sign: a sign block and its lines.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign extends Block {

	private final String[] lines;

	public Sign(Material type, String[] lines) {
		super(type);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}
}
