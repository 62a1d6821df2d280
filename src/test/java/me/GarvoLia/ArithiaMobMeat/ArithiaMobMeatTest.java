/*
 * Drives the plug-in end to end: every test enables it on a new StandInServer over a temporary
 * plugins folder. Each test then acts through console commands (give, craft, smelt, tick, disable)
 * or a direct kill, and checks inventory slots by type, display name and lore. Aging shows up in
 * steps of 24000 ticks, the period at which the raw meat counter advances.
 */
package me.GarvoLia.ArithiaMobMeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import server.StandInServer;

// Starts the plug-in on the stand-in server and plays through the members its console uses.
public class ArithiaMobMeatTest {
	/**
	 * A fresh temporary root per test means saveDefaultConfig writes config.yml anew each time and
	 * no test sees another test's data.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private StandInServer start(String... permissions) throws Exception {
		return new StandInServer(plugins.getRoot(), permissions);
	}

	private StandInServer craftPreserved() throws Exception {
		StandInServer server = start();
		server.command("give", "RAW_BEEF", "1");
		server.command("give", "SUGAR", "1");
		server.command("craft");
		return server;
	}

	/**
	 * Raw beef named through RenameItem; the assertions below show such a stack reads lore
	 * "fresh", "0".
	 */
	private static ItemStack fresh(String name) {
		return new RenameItem().setName(new ItemStack(Material.RAW_BEEF), name, "fresh", true);
	}

	/**
	 * No lore given means the lore must be null, which is what getLore gives when lore was never
	 * set.
	 */
	private static void assertItem(ItemStack item, Material type, String name, String... lore) {
		assertEquals(type, item.getType());
		assertEquals(name, item.getItemMeta().getDisplayName());
		assertEquals(lore.length == 0 ? null : Arrays.asList(lore), item.getItemMeta().getLore());
	}

	@Test
	public void enableWritesConfigAndAddsRecipe() throws Exception {
		StandInServer server = start();
		assertTrue(new File(plugins.getRoot(), "ArithiaMobMeat/config.yml").isFile());
		assertEquals(1, server.recipes.size());
	}

	@Test
	public void permittedKillDropsNamedFreshMeat() throws Exception {
		StandInServer server = start("mmb.sheep");
		// Drops start empty, so any drop came from the plug-in; the server doubles as the killing
		// player, who holds mmb.sheep.
		List<ItemStack> drops = server.kill("Sheep", server);
		assertFalse(drops.isEmpty());
		for (ItemStack drop : drops) assertItem(drop, Material.RAW_BEEF, "Mutton", "fresh", "0");
	}

	@Test
	public void noPermissionOrNoPlayerKillerGivesNoCustomDrop() throws Exception {
		StandInServer server = start("mmb.sheep");
		// The player lacks mmb.cow, and a null killer is a death not caused by a player; both
		// leave the drops empty.
		assertTrue(server.kill("Cow", server).isEmpty());
		assertTrue(server.kill("Sheep", null).isEmpty());
	}

	@Test
	public void cowDropsOnlySteaksAndLeather() throws Exception {
		StandInServer server = start("mmb.cow");
		List<String> steaks = Arrays.asList("Rib Eye Steak", "New York Strip Steak", "Beef Tenderloin",
				"T-Bone Steak", "Flank Steak");
		// The plain raw beef has a null name, so it must be gone for every remaining item to be
		// leather or a steak.
		for (ItemStack drop : server.kill("Cow", server, new ItemStack(Material.RAW_BEEF))) {
			assertTrue(drop.getType() == Material.LEATHER || steaks.contains(drop.getItemMeta().getDisplayName()));
		}
	}

	@Test
	public void rawBeefAndSugarCraftPreservedMeat() throws Exception {
		StandInServer server = craftPreserved();
		assertItem(server.getContents()[0], Material.RAW_BEEF, "Preserved Meat", "Preserved");
	}

	@Test
	public void namedMeatSmeltsToCookedMeat() throws Exception {
		StandInServer server = start();
		server.addItem(fresh("Mutton"));
		// Slot 0 is emptied before the result is added, so the plug-in's replacement result lands
		// back in slot 0.
		server.command("smelt", "0");
		assertItem(server.getContents()[0], Material.COOKED_BEEF, "Cooked Mutton", "cooked", "0");
	}

	@Test
	public void preservedMeatCooksWithoutCounterAndNeverAges() throws Exception {
		StandInServer server = craftPreserved();
		// Eleven periods of 24000, one more than fresh meat survives in runPastTenTurnsMeatRotten.
		server.command("tick", "264000");
		assertItem(server.getContents()[0], Material.RAW_BEEF, "Preserved Meat", "Preserved");
		server.command("smelt", "0");
		assertItem(server.getContents()[0], Material.COOKED_BEEF, "Cooked Preserved Meat", "cooked");
	}

	@Test
	public void plainBeefKeepsFurnaceResult() throws Exception {
		StandInServer server = start();
		server.command("give", "RAW_BEEF", "1");
		server.command("smelt", "0");
		assertItem(server.getContents()[0], Material.COOKED_BEEF, null);
	}

	@Test
	public void agingEverySpeedTicksRaisesFreshRawBeefOnly() throws Exception {
		StandInServer server = start();
		server.addItem(fresh("Mutton"));
		// Cooked mutton refills slot 0, so the second mutton goes to slot 1.
		server.command("smelt", "0");
		server.addItem(fresh("Mutton"));
		// One tick short of the first period the counter is still 0; the next tick makes it
		// "Fresh", "1".
		server.command("tick", "23999");
		assertItem(server.getContents()[1], Material.RAW_BEEF, "Mutton", "fresh", "0");
		server.command("tick", "1");
		assertItem(server.getContents()[0], Material.COOKED_BEEF, "Cooked Mutton", "cooked", "0");
		assertItem(server.getContents()[1], Material.RAW_BEEF, "Mutton", "Fresh", "1");
	}

	@Test
	public void runPastTenTurnsMeatRotten() throws Exception {
		StandInServer server = start();
		server.addItem(fresh("Mutton"));
		// Ten periods raise the counter to 10 with the item still raw; the eleventh turns it
		// rotten.
		server.command("tick", "240000");
		assertItem(server.getContents()[0], Material.RAW_BEEF, "Mutton", "Fresh", "10");
		server.command("tick", "24000");
		assertItem(server.getContents()[0], Material.ROTTEN_FLESH, "Rotten Mutton", "Rotten");
	}

	@Test
	public void disableStopsAgingAndRemovesOnlyOwnRecipe() throws Exception {
		StandInServer server = start();
		// A foreign recipe must survive disable as the only entry.
		ShapelessRecipe other = new ShapelessRecipe(new ItemStack(Material.LEATHER)).addIngredient(Material.SUGAR);
		server.addRecipe(other);
		server.addItem(fresh("Mutton"));
		server.command("disable");
		server.command("tick", "24000");
		assertItem(server.getContents()[0], Material.RAW_BEEF, "Mutton", "fresh", "0");
		assertEquals(Arrays.asList(other), server.recipes);
	}
}
