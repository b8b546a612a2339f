// Stand-in for the Bukkit server: Minecraft's colour and format codes in text.
package org.bukkit;

public final class ChatColor {
	private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

	private ChatColor() {
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
				chars[i] = '§';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	/**
	 * A null text throws here, unlike Bukkit's stripColor, which returns null.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}
