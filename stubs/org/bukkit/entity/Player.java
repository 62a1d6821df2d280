// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity {
	PlayerInventory getInventory();

	boolean hasPermission(String name);
}
