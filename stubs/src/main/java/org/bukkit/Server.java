// Stand-in for the Bukkit server: its plug-in manager, console sender and recipes.
package org.bukkit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<ShapedRecipe> recipes = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			Console.print(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}

	public Iterator<ShapedRecipe> recipeIterator() {
		return recipes.iterator();
	}

	/**
	 * This stub leaves no recipes at all, where Bukkit restores the default recipes.
	 */
	public void resetRecipes() {
		recipes.clear();
	}
}
