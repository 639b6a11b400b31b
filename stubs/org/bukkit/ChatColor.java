// Stand-in for Bukkit's ChatColor: the colours MysteryBox uses, with their real codes.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), DARK_AQUA('3'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
