// Stand-in for Bukkit's Material: the blocks and items MysteryBox names.
package org.bukkit;

public enum Material {
	DIAMOND_CHESTPLATE, DIRT, DIAMOND_BLOCK, DIAMOND_LEGGINGS, GOLDEN_APPLE, BOOK_AND_QUILL, DIAMOND_SWORD,
	PISTON_BASE, GOLD_INGOT, SIGN_POST, WALL_SIGN
}
