/*
 * Adds custom raw beef drops when a player kills a sheep, horse, wolf, squid or cow while holding
 * the matching "mmb." permission. Each drop is built with setName: it is named from config and
 * given lore ["fresh", "0"], so GameLoop can age it. The else-if chain handles only the first
 * matching mob type. Cows lose their normal drops and instead get a random number of randomly
 * picked steak stacks, each one paired with leather.
 */
package me.GarvoLia.ArithiaMobMeat;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Squid;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class MobKillListener extends RenameItem implements Listener {
	public static Main plugin; // Instance Of Main
	/**
	 * Static, so every listener instance draws from the same generator.
	 */
	private static Random rand = new Random(); // Used to randomly decide on mob drops
	public String sheepMeat;
	public String horseMeat;
	public String reSteak;
	public String nysSteak;
	public String bTender;
	public String tboneSteak;
	public String fSteak;
	private String wolfMeat;
	private String squidMeat;

	// "Define" Strings
	public MobKillListener(Main instance, String isheepMeat, String ihorseMeat,
			String ireSteak, String inysSteak, String ibTender,
			String itboneSteak, String ifSteak, String iwolfMeat, String isquidMeat) {
		plugin = instance;
		sheepMeat = isheepMeat;
		wolfMeat = iwolfMeat;
		horseMeat = ihorseMeat;
		reSteak = ireSteak;
		nysSteak = inysSteak;
		bTender = ibTender;
		tboneSteak = itboneSteak;
		fSteak = ifSteak;
		squidMeat = isquidMeat;
	}

	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		Player p = event.getEntity().getKiller();
		// Only mobs killed by a player drop custom meat
		if (p == null) return;

		// Sheep
		if (event.getEntity() instanceof Sheep) {
			if (p.hasPermission("mmb.sheep")) { // Permissions
				// rand.nextInt(3) yields 0 to 2, so the added stack's amount can be 0, 1 or 2.
				ItemStack stack = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(3)), sheepMeat, "fresh", true);
				event.getDrops().add(stack);
			}
		}
		// Horse
		else if (event.getEntity() instanceof Horse) {
			if (p.hasPermission("mmb.horse")) { // Permissions
				// Horses use nextInt(5), giving an amount from 0 to 4.
				ItemStack stack = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(5)), horseMeat, "fresh", true);
				event.getDrops().add(stack);
			}
		}
		// Wolf
		else if (event.getEntity() instanceof Wolf) {
			if (p.hasPermission("mmb.wolf")) { // Permissions
				ItemStack stack = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(3)), wolfMeat, "fresh", true);
				event.getDrops().add(stack);
			}
		}
		// Squid
		else if (event.getEntity() instanceof Squid) {
			if (p.hasPermission("mmb.squid")) { // Permissions
				ItemStack stack = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(3)), squidMeat, "fresh", true);
				event.getDrops().add(stack);
			}
		}
		// Cow
		else if (event.getEntity() instanceof Cow) {
			if (p.hasPermission("mmb.cow")) { // Permissions
				// One candidate stack per configured steak name, each holding 1 or 2 items.
				ItemStack posItems[] = new ItemStack[5];
				posItems[0] = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(2) + 1), reSteak, "fresh", true);
				posItems[1] = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(2) + 1), nysSteak, "fresh", true);
				posItems[2] = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(2) + 1), bTender, "fresh", true);
				posItems[3] = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(2) + 1), tboneSteak, "fresh", true);
				posItems[4] = setName(new ItemStack(Material.RAW_BEEF, rand.nextInt(2) + 1), fSteak, "fresh", true);
				event.getDrops().clear();	// Stop Cow Dropping Beef
				// rand.nextInt(5) is drawn once, so a kill adds 0 to 4 steak and leather pairs.
				for (int i = 0, count = rand.nextInt(5); i < count; i++) {
					// Picks are made with replacement, so with count 3 and picks 1, 1, 4, the same
					// nysSteak stack object is added twice and the fSteak stack once, each one
					// followed by 1 or 2 leather.
					event.getDrops().add(posItems[rand.nextInt(5)]);
					event.getDrops().add(new ItemStack(Material.LEATHER, rand.nextInt(2) + 1));
				}
			}
		}
	}
}
