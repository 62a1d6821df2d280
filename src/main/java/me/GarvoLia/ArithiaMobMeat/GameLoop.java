/*
 * Ages named raw beef in every online player's inventory each time the scheduler runs it. Each
 * stack keeps a counter in lore index 1, which is raised by one per run. Once the counter passes
 * 10, the stack is swapped for rotten flesh of the same amount. Stacks tagged "Rotten" or
 * "Preserved", or without a counter, are skipped.
 */
package me.GarvoLia.ArithiaMobMeat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GameLoop extends RenameItem implements Runnable {
	@Override
	public void run() {

		// Set up Player Array and Inventory Array
		Player[] onlinePlayers = Bukkit.getServer().getOnlinePlayers();
		for (Player player : onlinePlayers) {
			ItemStack[] contents = player.getInventory().getContents();
			for (ItemStack item : contents) {
				if (item != null) { // Conversion happens here.
					if (item.getData().getItemType() == Material.RAW_BEEF) {
						List<String> lores = item.getItemMeta().getLore();
						if (lores == null || lores.isEmpty()) continue;
						if (lores.get(0).contains("Rotten") || lores.get(0).contains("Preserved")) continue;
						if (lores.size() < 2) continue;
						ItemMeta meta = item.getItemMeta();
						List<String> ls = new ArrayList<String>();

						// Starting from "0", a stack survives ten runs (counter 1 to 10) and rots
						// on the eleventh, when the counter reaches 11.
						int freshness = Integer.parseInt(lores.get(1));
						freshness++;
						if (freshness > 10) {
							player.getInventory().remove(item);
							ItemStack rotten = setName(new ItemStack(Material.ROTTEN_FLESH, item.getAmount()), "Rotten", "Rotten", false);

							ls.add("Rotten");
							
							// meta still holds the beef's name, so that name is kept with a
							// "Rotten " prefix, and this meta overwrites the one setName built.
							meta.setDisplayName("Rotten " + meta.getDisplayName());
							meta.setLore(ls);
							rotten.setItemMeta(meta);
							player.getInventory().addItem(rotten);
						} else {
							// Lore is rebuilt from scratch, so any first line that is not skipped
							// above becomes "Fresh".
							ls.add("Fresh");
							ls.add(Integer.toString(freshness));
							meta.setLore(ls);
							item.setItemMeta(meta);
						}
					}
				}
			}
		}

	}
}
