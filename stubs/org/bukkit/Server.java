// Stand-in for the Minecraft server: loads the plug-in that plugin.yml names and plays its players from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface the game server implements; here main plays the server instead,
 * loading the plug-in named in plugin.yml, reading console lines until stop or end of input, then
 * disabling the plug-in.
 */
public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, Double> balances = new HashMap<>();
	private String pluginName;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public String getPluginName() {
		return pluginName;
	}

	private double balance(String playerName) {
		return balances.containsKey(playerName) ? balances.get(playerName) : 0;
	}

	public void showInventory(Player player) {
		System.out.println("inv " + player.getName() + ": " + player.getInventory() + " balance " + balance(player.getName()));
	}

	public static void main(String[] args) throws Exception {
		// Each run replaces the static server; Bukkit.setServer refuses a second one.
		final Server server = Bukkit.server = new Server();
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		server.pluginName = (String) description.get("name");
		if (!Arrays.asList(args).contains("--no-economy")) {
			// The part an economy plug-in plays on a real server.
			server.servicesManager.register(Economy.class, new Economy() {
				public double getBalance(String playerName) {
					return server.balance(playerName);
				}

				public void withdrawPlayer(String playerName, double amount) {
					server.balances.put(playerName, getBalance(playerName) - amount);
				}
			});
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.setEnabled(true);
		Map<String, Player> players = new HashMap<>();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				System.out.println("to console: " + message.replaceAll("\u00a7.", ""));
			}

			public boolean hasPermission(String node) {
				return true;
			}
		};
		String[] signLines = { "", "", "", "" };
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2) {
				continue;
			}
			boolean command = words[1].startsWith("/");
			Player player = players.computeIfAbsent(command ? words[0] : words[1], Player::new);
			if (command) {
				String label = words[1].substring(1);
				// Unknown commands and a false return from onCommand go silent here; Bukkit
				// answers them with an unknown-command message and the command's usage.
				if (plugin.isEnabled() && commands.containsKey(label)) {
					plugin.onCommand(words[0].equals("console") ? console : player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length));
				}
			} else if (words[0].equals("join")) {
				PlayerJoinEvent event = new PlayerJoinEvent(player, player.getName() + " joined the game");
				server.pluginManager.callEvent(event);
				if (!event.getJoinMessage().trim().isEmpty()) {
					System.out.println(event.getJoinMessage());
				}
			} else if (words[0].equals("perm")) {
				player.permissions.add(words[2]);
			} else if (words[0].equals("give")) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3])));
			} else if (words[0].equals("money")) {
				server.balances.put(player.getName(), Double.valueOf(words[2]));
			} else if (words[0].equals("click") || words[0].equals("hit")) {
				Material type = words[2].equals("air") ? null : Material.valueOf(words[2]);
				Block block = type == null ? null : type == Material.SIGN_POST || type == Material.WALL_SIGN
						? new Sign(type, signLines) : new Block(type);
				Action action = words[0].equals("hit") ? Action.LEFT_CLICK_BLOCK
						: block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
				server.pluginManager.callEvent(new PlayerInteractEvent(player, action, block));
			} else if (words[0].equals("sign")) {
				signLines = new String[] { "", "", "", "" };
				System.arraycopy(words, 2, signLines, 0, Math.min(words.length - 2, 4));
				server.pluginManager.callEvent(new SignChangeEvent(player, signLines));
			} else if (words[0].equals("inv")) {
				server.showInventory(player);
			}
		}
		server.pluginManager.disablePlugin(plugin);
	}
}
