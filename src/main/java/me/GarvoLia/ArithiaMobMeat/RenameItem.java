/*
 * Sets the display name and lore on a stack in place and returns that same stack.
 */
package me.GarvoLia.ArithiaMobMeat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RenameItem {
	public ItemStack setName(ItemStack is, String name, String lore, Boolean age) {
		ItemMeta im = is.getItemMeta();
		// A null name leaves the item's current display name untouched.
		if(name != null) im.setDisplayName(name);
		List<String> ls = new ArrayList<String>();
		ls.add(lore);
		// When age is true, "0" is added as the freshness counter that GameLoop reads at lore
		// index 1.
		if(age) ls.add("0");
		im.setLore(ls);
		is.setItemMeta(im);
		return is;
	}
}
