// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new Meta(null);

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public MaterialData getData() {
		return new MaterialData(type);
	}

	public ItemMeta getItemMeta() {
		return new Meta(meta);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = new Meta(meta);
		return true;
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.setItemMeta(meta);
		return copy;
	}

	/**
	 * Ignores durability, unlike Bukkit's equals.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) return false;
		ItemStack item = (ItemStack) other;
		return type == item.type && amount == item.amount && Objects.equals(meta.getDisplayName(), item.meta.getDisplayName())
				&& Objects.equals(meta.getLore(), item.meta.getLore());
	}

	/**
	 * Keeps only the display name and lore, whereas Bukkit item meta also holds enchantments and
	 * other fields.
	 */
	private static class Meta implements ItemMeta {
		private String name;
		private List<String> lore;

		Meta(ItemMeta from) {
			if (from == null) return;
			name = from.getDisplayName();
			setLore(from.getLore());
		}

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<String>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<String>(lore);
		}
	}
}
