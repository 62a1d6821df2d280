/*
 * Replaces a furnace's smelting result with renamed cooked beef when the source item carries a
 * display name, so custom meats keep their names once cooked. The handler reads the source stack's
 * name and builds the new result through the inherited setName. Items with no display name keep
 * the furnace's normal result.
 */
package me.GarvoLia.ArithiaMobMeat;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FurnaceSmeltListener extends RenameItem implements Listener {

	public final Logger logger = Logger.getLogger("Minecraft"); // Minecraft Log For "Console"
	public static Main plugin;
	public String sheepMeat;
	public String horseMeat;
	public String reSteak;
	public String nysSteak;
	public String bTender;
	public String tboneSteak;
	public String fSteak;
	public String wolfMeat;
	public String squidMeat;

	public FurnaceSmeltListener(Main instance, String isheepMeat, String ihorseMeat,
			String ireSteak, String inysSteak, String ibTender,
			String itboneSteak, String ifSteak, String iwolfMeat, String isquidMeat) {
		plugin = instance;
		sheepMeat = isheepMeat;
		horseMeat = ihorseMeat;
		reSteak = ireSteak;
		nysSteak = inysSteak;
		bTender = ibTender;
		tboneSteak = itboneSteak;
		fSteak = ifSteak;
		wolfMeat = iwolfMeat;
		squidMeat = isquidMeat;
	}

	// Cooked preserved meat gets no freshness counter, other raw beef starts a new one
	@EventHandler
	public void onFurnaceSmelt(FurnaceSmeltEvent event) {
		ItemStack original = event.getSource();
		ItemMeta originalMeta = original.getItemMeta();
		String name = originalMeta.getDisplayName();
		// Unnamed items return here, so vanilla smelting is left as it is.
		if (name == null) return;
		if (name.contains("Preserved")) {
			// For example, a source named "Preserved Meat" yields "Cooked Preserved Meat" with
			// lore ["cooked"].
			event.setResult(setName(new ItemStack(Material.COOKED_BEEF), "Cooked " + name, "cooked", false));
		} else if (original.getType() == Material.RAW_BEEF) {
			// The lore becomes ["cooked", "0"]; GameLoop never advances this counter, because it
			// only ages RAW_BEEF and the result is COOKED_BEEF.
			event.setResult(setName(new ItemStack(Material.COOKED_BEEF), "Cooked " + name, "cooked", true));
		}
	}
}
