/*
 * Plugin entry point that wires the meat features together on enable and tears part of them down
 * on disable. onEnable reads the meat names from config and hands the same names to both
 * listeners. It then registers a shapeless recipe that turns raw beef plus a configured material
 * into "Preserved Meat", and schedules GameLoop to repeat every "speed" ticks. onDisable cancels
 * that task through the stored id and removes recipes whose result equals the registered one, so
 * it relies on onEnable having set PreservedMeat.
 */
package me.GarvoLia.ArithiaMobMeat;

import java.util.Iterator;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main JavaPlugin;
	public final Logger logger = Logger.getLogger("Minecraft"); // Minecraft Log For "Console"
	public static int gameLoop = 0;
	RenameItem ri = new RenameItem();
	public String sheepMeat;
	public String wolfMeat;
	public String squidMeat;
	public String horseMeat;
	public String reSteak;
	public String nysSteak;
	public String bTender;
	public String tboneSteak;
	public String fSteak;
	ShapelessRecipe PreservedMeat;

	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		// Minecraft Log For "Console"
		this.logger.info(pdfFile.getName() + " has been disabled");
		// gameLoop holds the task id that scheduleSyncRepeatingTask returned in onEnable.
		this.getServer().getScheduler().cancelTask(gameLoop);
		// Removes only the Preserved Meat recipe added by onEnable.
		Iterator<Recipe> recipes = this.getServer().recipeIterator();
		while (recipes.hasNext()) {
			if (recipes.next().getResult().equals(PreservedMeat.getResult())) recipes.remove();
		}
	}

	public void onEnable() {
		PluginManager pm = this.getServer().getPluginManager();
		PluginDescriptionFile pdfFile = this.getDescription();

		// Writes the bundled config.yml only if none exists yet, so the getString calls below find
		// the default keys.
		this.saveDefaultConfig();
		sheepMeat = this.getConfig().getString("sheepMeat");
		wolfMeat = this.getConfig().getString("wolfMeat");
		squidMeat = this.getConfig().getString("squidMeat");
		horseMeat = this.getConfig().getString("horseMeat");
		reSteak = this.getConfig().getString("reSteak");
		nysSteak = this.getConfig().getString("nysSteak");
		bTender = this.getConfig().getString("bTender");
		tboneSteak = this.getConfig().getString("tboneSteak");
		fSteak = this.getConfig().getString("fSteak");

		MobKillListener mk = new MobKillListener(this, sheepMeat,
				horseMeat, reSteak, nysSteak, bTender, tboneSteak, fSteak, wolfMeat, squidMeat);
		FurnaceSmeltListener fs = new FurnaceSmeltListener(this, sheepMeat,
				horseMeat, reSteak, nysSteak, bTender, tboneSteak, fSteak, wolfMeat, squidMeat);
		
		pm.registerEvents(mk, this);
		pm.registerEvents(fs, this);
		
		// The output is raw beef with lore ["Preserved"] and no counter, which GameLoop skips and
		// FurnaceSmeltListener cooks without a counter.
		PreservedMeat = new ShapelessRecipe(ri.setName(new ItemStack(Material.RAW_BEEF),
										 "Preserved Meat", "Preserved", false))
										 .addIngredient(Material.RAW_BEEF)
										 .addIngredient(Material.getMaterial(this.getConfig().getInt("preserve")));
		this.getServer().addRecipe(PreservedMeat);

		// "speed" is used as both the initial delay and the period, in ticks; for example, 1200
		// ages meat once per minute at 20 ticks per second.
		gameLoop = this.getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, new GameLoop(), this.getConfig().getInt("speed"),
						this.getConfig().getInt("speed"));

		// Minecraft Log For "Console"
		this.logger.info(pdfFile.getName() + " has been enabled");
	}

}
