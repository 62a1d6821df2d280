// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	ItemStack[] getContents();

	void remove(ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
