// Stand-in for Bukkit's JavaPlugin: a plug-in's server, data folder, config.yml, logger and enabled state.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private final Server server = Bukkit.getServer();
	private final File dataFolder = new File("plugins", server.getPluginName());
	private final Logger logger = Logger.getAnonymousLogger();
	private FileConfiguration config;
	private boolean enabled;

	public JavaPlugin() {
		logger.setUseParentHandlers(false);
		// Prints level and message; Bukkit's plugin logger also prefixes the plug-in's name.
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads the file only; Bukkit also takes defaults from the jar's config.yml.
	 */
	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
