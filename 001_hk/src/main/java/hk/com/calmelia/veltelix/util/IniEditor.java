package hk.com.calmelia.veltelix.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * Reads an INI file (MAS.INI, PNA.INI): "[section]" lines open a section, "option=value" lines
 * inside it give options, lines starting with "#" or ";" are comments.
 * Section names are matched as written; option names ignore case.
 */
public class IniEditor {
	private HashMap sections = new HashMap();

	public void load(String filename) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(filename));
		try {
			HashMap section = null;
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#") || line.startsWith(";")) {
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]")) {
					String name = line.substring(1, line.length() - 1).trim();
					section = (HashMap) sections.get(name);
					if (section == null) {
						section = new HashMap();
						sections.put(name, section);
					}
					continue;
				}
				int sep = line.indexOf('=');
				if (section != null && sep > 0) {
					section.put(line.substring(0, sep).trim().toLowerCase(), line.substring(sep + 1).trim());
				}
			}
		} finally {
			br.close();
		}
	}

	/**
	 * Returns null for an option the section lacks; a missing section throws.
	 */
	public String get(String section, String option) {
		HashMap options = (HashMap) sections.get(section);
		if (options == null) {
			throw new IllegalArgumentException("No section: " + section);
		}
		return (String) options.get(option.toLowerCase());
	}
}
