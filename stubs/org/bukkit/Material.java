// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Lists only five materials, unlike Bukkit's full enum.
 */
public enum Material {
	LEATHER(334), SUGAR(353), RAW_BEEF(363), COOKED_BEEF(364), ROTTEN_FLESH(367);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
