/*
 * Runs the plugin's core features. On enable it binds to a Vault economy, registers this class and
 * three listeners, and writes default config keys on first run. Right-clicking a piston base gives
 * a random item. It charges Vault money when use-vault is set and gold ingots from the inventory
 * otherwise. The /mb command shows help or the money price, or reloads config into the cached
 * goldprice and price fields that the box handler reads. The join handler either greets the player
 * or blanks the server's join broadcast.
 */
package me.mat.mysterybox;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Static so any class can reach it; stays null when no Vault provider is registered, which
	 * makes onEnable disable the plugin.
	 */
	public static Economy economy = null;

	public String Prefix = "" + ChatColor.RED + "[" + ChatColor.GOLD + "M"
			+ ChatColor.BLUE + "B" + ChatColor.RED + "] ";


	public ArrayList<Material> mb = new ArrayList<Material>();

	/**
	 * Asks the Bukkit services manager for the registered Economy provider and returns true only
	 * when one was found and stored.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager().getRegistration(
						net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

	public void onEnable() {
		{
			// Returning here stops before any listener is registered, so a disabled plugin has no
			// handlers hooked up.
			if (!setupEconomy()) {
				getLogger().severe(
						"[MysteryBoxes] VAULT NOT FOUND, DISABLING");
				Bukkit.getPluginManager().disablePlugin(this);
				return;
			}
		}

		System.out.println("MysteryBoxes Enabled");
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new BasicEvents(), this);
		pm.registerEvents(new SignListener(), this);
		pm.registerEvents(new PlayerListener(), this);
		pm.registerEvents(this, this);
		// Defaults are added and written only when config.yml is absent, so an existing file is
		// never rewritten by this block.
		File file = new File(this.getDataFolder() + File.separator + "config.yml");
		{
			if (!file.exists()) {
				System.out.println("Config Not found, Making One Now.");
				getConfig().addDefault("Cost", 0 );
				getConfig().addDefault("use-vault", true);
				getConfig().addDefault("Gold", 0);
				getConfig().addDefault("Use-Join-Message", true);
				getConfig().options().copyDefaults(true);
				saveConfig();
			}

		}

	}

	public void onDisable() {

		System.out.println("MysteryBoxes Disabled");
	}

	/**
	 * Every path returns true, so Bukkit never prints the command's usage text, and unknown or
	 * extra arguments get no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		if (command.getName().equalsIgnoreCase("mb")) {
			if (args.length == 0) {

				sender.sendMessage(Prefix + ChatColor.BLUE + " Help:");
				sender.sendMessage(Prefix + ChatColor.GOLD + " /mb cost " + ChatColor.BLUE + "Shows The Current Price To Use The Box");
				sender.sendMessage(Prefix + ChatColor.GOLD + " /mb reload" + ChatColor.BLUE +  " Reloads The Config");

			} else if (args.length == 1) {

				if (args[0].equalsIgnoreCase("cost")) {
					sender
							.sendMessage(Prefix + ChatColor.BLUE + "It is "
									+ ChatColor.RED + price
									+ ChatColor.RED + "$" + ChatColor.BLUE
									+ " To Use My Box");
					return true;
				}

				else if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

					// Re-reads the file and refreshes both cached prices; without this refresh the
					// box would keep charging the values read when the plugin object was created.
					if (sender.hasPermission("mb.reload")) {
						reloadConfig();
						goldprice = getConfig().getInt("Gold");
						price = getConfig().getDouble("Cost");
						saveConfig();
						sender.sendMessage(Prefix + ChatColor.GREEN + "Reloaded Successfully.");
						return true;
					} else {
						sender.sendMessage(Prefix + ChatColor.RED + " You Do Not Have Permission To Reload The Config");
					}

				}

			}

		}

		return true;
	}

	public String Prefix1 = ChatColor.RED + "[" + ChatColor.GOLD + "Mystery"
			+ ChatColor.DARK_AQUA + "Box" + ChatColor.RED + "] ";
	// Getting Config String \\

	public int goldprice = getConfig().getInt("Gold");
	// Do Not Change Price Here Goto Config File
	private double price = getConfig().getDouble("Cost");

	// Getting Random Values \\

	Random random = new Random();
	// The Range Of Items \\
	List<Material> itemMaterials = Arrays.asList(Material.DIAMOND_CHESTPLATE,
			Material.DIRT, Material.DIAMOND_BLOCK, Material.DIAMOND_LEGGINGS,
			Material.GOLDEN_APPLE, Material.BOOK_AND_QUILL,
			Material.DIAMOND_SWORD);

	// The Event For The Boxes \\
	@EventHandler
	public void BoxInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Action action = event.getAction();
		if (event.getClickedBlock() == null) {
			return;
		}
		Material block = event.getClickedBlock().getType();
		String playerName = player.getName();

		if (action == Action.RIGHT_CLICK_BLOCK) {

			if (block == Material.PISTON_BASE) {
				// With use-vault true the gold path below is never reached, and the permission
				// check happens inside this branch instead.
				if (getConfig().getBoolean("use-vault")) {
					if (player.hasPermission("mb.use")) {
						// Example: with Cost 0 any non-negative balance passes and nothing is
						// withdrawn, so the box is free.
						if (economy.getBalance(playerName) >= price) {
							economy.withdrawPlayer(playerName, price);
							player
									.sendMessage(Prefix + ChatColor.BLUE
											+ "Thanks For Ya Business Kid, Go Check What Ya Got");
							player.getInventory().addItem(
									new ItemStack(itemMaterials.get(random
											.nextInt(itemMaterials.size()))));
							player.updateInventory();
						} else {
							player.sendMessage(ChatColor.RED + "You Do Not Have " + price + ChatColor.RED + "$" + "!");
						}

					} else {
						player
								.sendMessage(ChatColor.RED + "You Dont Have Permission To Use The MysteryBox");
					}

				}

				else if (!player.hasPermission("mb.use")) {
					player
							.sendMessage(ChatColor.RED + "You Dont Have Permission To Use The MysteryBox");
				}

				else if (player.getInventory()
						.contains(Material.GOLD_INGOT, goldprice)) {
					player
							.sendMessage(Prefix + ChatColor.BLUE
									+ "Thanks For Ya Business Kid, Go Check What Ya Got");
					player.getInventory().addItem(
							new ItemStack(itemMaterials.get(random
									.nextInt(itemMaterials.size()))));
					player.getInventory().removeItem(
							new ItemStack(Material.GOLD_INGOT, goldprice));
					player.updateInventory();
				}

				else

				{
					player.sendMessage(Prefix + ChatColor.RED
							+ "You Do Not Have " + ChatColor.GOLD + goldprice
							+ ChatColor.RED + " Gold");

				}

			}

		}

	}

	/**
	 * LOWEST priority runs this before other join handlers, so a later handler can still overwrite
	 * the join message set here.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public boolean onPlayerJoin(PlayerJoinEvent event) {

		Player player = event.getPlayer();

		if (getConfig().getBoolean("Use-Join-Message")) {
			player.sendMessage(Prefix + ChatColor.BLUE + "This Server Uses "
					+ "MysteryBox, Made By " + ChatColor.AQUA + "examplemaker");
		} else {
			// An empty join message suppresses the server-wide join broadcast for this player, so
			// turning the greeting off also hides the join line.
			event.setJoinMessage("");
		}

		return false;

	}
}
