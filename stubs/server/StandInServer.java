// Stand-in for a Minecraft server, its one player and that player's inventory: loads the plug-in
// named by plugin.yml and takes the game's happenings from its console.
package server;

import java.io.*;
import java.lang.reflect.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, Player, PlayerInventory, PluginManager, BukkitScheduler {
	public final List<Recipe> recipes = new ArrayList<Recipe>();
	private final List<String> permissions;
	private final ItemStack[] slots = new ItemStack[36];
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<Integer, long[]> tasks = new HashMap<Integer, long[]>(); // next tick, period
	private final Map<Integer, Runnable> jobs = new HashMap<Integer, Runnable>();
	private final JavaPlugin plugin;
	private long now;

	/** Loads and enables the plug-in; the player holds the permissions. */
	public StandInServer(File plugins, String... permissions) throws Exception {
		this.permissions = Arrays.asList(permissions);
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(
				getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.initialize(this, description, new File(plugins, description.getName()));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.command(line.trim().split("\\s+"));
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}

	public void command(String... words) throws Exception {
		switch (words[0]) {
		case "kill":
			for (ItemStack drop : kill(words[1], this)) {
				print("drop", drop);
				if (drop.getAmount() > 0) addItem(drop);
			}
			break;
		case "give":
			addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
			break;
		case "craft":
			craft();
			break;
		case "smelt":
			int slot = Integer.parseInt(words[1]);
			// The furnace always offers cooked beef for whatever is in the slot; a real furnace
			// takes its result from a smelting recipe.
			FurnaceSmeltEvent smelt = new FurnaceSmeltEvent(slots[slot], new ItemStack(Material.COOKED_BEEF));
			deliver(smelt);
			take(slot);
			addItem(smelt.getResult());
			print("smelted", smelt.getResult());
			break;
		case "tick":
			// Scheduled tasks run only as this loop advances now, not on the running tick clock of
			// a Bukkit server.
			for (long n = Long.parseLong(words[1]); n > 0; n--) {
				now++;
				for (int id : new ArrayList<Integer>(tasks.keySet())) {
					long[] task = tasks.get(id);
					if (task == null || task[0] != now) continue;
					task[0] += task[1];
					jobs.get(id).run();
				}
			}
			break;
		case "inv":
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] != null) print("" + i, slots[i]);
			}
			break;
		case "disable":
			plugin.onDisable();
			break;
		default:
			System.out.println("unknown command: " + words[0]);
		}
	}

	/** A mob of that kind dies with these drops; returns them as the plug-in left them. */
	public List<ItemStack> kill(String kind, final Player killer, ItemStack... drops) throws Exception {
		// getKiller is the one member of a mob that the plug-in calls.
		LivingEntity mob = (LivingEntity) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Class.forName("org.bukkit.entity." + kind) }, (proxy, method, args) -> killer);
		EntityDeathEvent death = new EntityDeathEvent(mob, new ArrayList<ItemStack>(Arrays.asList(drops)));
		deliver(death);
		return death.getDrops();
	}

	private void deliver(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private void craft() {
		for (Recipe recipe : recipes) {
			List<Integer> found = new ArrayList<Integer>();
			List<ItemStack> ingredients = ((ShapelessRecipe) recipe).getIngredientList();
			for (ItemStack ingredient : ingredients) {
				for (int i = 0; i < slots.length; i++) {
					if (slots[i] != null && slots[i].getType() == ingredient.getType()) {
						found.add(i);
						break;
					}
				}
			}
			if (found.size() < ingredients.size()) continue;
			for (int i : found) take(i);
			addItem(recipe.getResult());
			print("crafted", recipe.getResult());
			return;
		}
		System.out.println("nothing can be crafted");
	}

	private void take(int slot) {
		slots[slot].setAmount(slots[slot].getAmount() - 1);
		if (slots[slot].getAmount() < 1) slots[slot] = null;
	}

	private static void print(String label, ItemStack item) {
		System.out.println(label + ": " + item.getType() + " x" + item.getAmount() + " "
				+ item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
	}

	public Player[] getOnlinePlayers() {
		return new Player[] { this };
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	/**
	 * Always null; a Bukkit player reports who last killed them.
	 */
	public Player getKiller() {
		return null;
	}

	public PlayerInventory getInventory() {
		return this;
	}

	/**
	 * Only names passed to the constructor count; permission defaults from plugin.yml, which
	 * Bukkit applies, are ignored.
	 */
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (item.equals(slots[i])) slots[i] = null;
		}
	}

	/** Puts a copy of each stack into the first empty slot. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		// Never merges into matching stacks or returns leftovers, as Bukkit's addItem does.
		for (ItemStack item : items) slots[Arrays.asList(slots).indexOf(null)] = item.clone();
		return new HashMap<Integer, ItemStack>();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		int id = jobs.size() + 1;
		jobs.put(id, task);
		tasks.put(id, new long[] { now + delay, period });
		return id;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}
}
