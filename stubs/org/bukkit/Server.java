// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Iterator;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Declares only five of Bukkit's Server methods.
 */
public interface Server {
	Player[] getOnlinePlayers();

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	boolean addRecipe(Recipe recipe);

	Iterator<Recipe> recipeIterator();
}
