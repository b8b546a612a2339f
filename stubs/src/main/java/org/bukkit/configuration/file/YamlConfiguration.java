// Stand-in for the Bukkit server: a configuration read from and written to YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (InputStream in = new FileInputStream(file)) {
			load(in);
		}
	}

	@SuppressWarnings("unchecked")
	public void load(InputStream in) throws IOException, InvalidConfigurationException {
		Object data;
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			data = new Yaml().load(reader);
		} catch (YAMLException e) {
			throw new InvalidConfigurationException("Not valid YAML", e);
		}
		if (data != null && !(data instanceof Map)) {
			throw new InvalidConfigurationException("Top level is not a map", null);
		}
		// The parsed map becomes the configuration as it stands, with nested maps left as maps,
		// whereas Bukkit copies the values into sections and turns each key into a string.
		map = data == null ? new LinkedHashMap<>() : (Map<String, Object>) data;
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			addDefaults();
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(map, out);
		}
	}
}
