// Stand-in for Bukkit's YAML configuration: one file read and written with SnakeYAML; a missing key gives 0 or false.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				Map<String, Object> read = new Yaml().load(reader);
				if (read != null) {
					values.putAll(read);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	/**
	 * A path is one top-level key here; Bukkit reads dots in a path as nested sections.
	 */
	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	private Number getNumber(String path) {
		return get(path) instanceof Number ? (Number) get(path) : 0;
	}

	public int getInt(String path) {
		return getNumber(path).intValue();
	}

	public double getDouble(String path) {
		return getNumber(path).doubleValue();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * Writes back to the file it was read from; Bukkit's save needs a file or path argument.
	 */
	public void save() {
		if (copyDefaults) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				values.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
