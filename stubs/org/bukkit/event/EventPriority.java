// Stand-in for Bukkit's EventPriority: LOWEST handlers run first.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL
}
