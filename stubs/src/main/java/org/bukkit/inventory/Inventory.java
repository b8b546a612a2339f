// Stand-in for the Bukkit server: a titled row of slots, each empty (null) or holding a stack.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	String getTitle() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/**
	 * Bukkit fills matching stacks first and returns what did not fit; here each item takes a free
	 * slot or is lost.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = new ItemStack(item);
					break;
				}
			}
		}
	}

	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < slots.length && left > 0; i++) {
				if (slots[i] != null && slots[i].getType() == item.getType()) {
					int taken = Math.min(left, slots[i].getAmount());
					left -= taken;
					slots[i].setAmount(slots[i].getAmount() - taken);
					if (slots[i].getAmount() == 0) {
						slots[i] = null;
					}
				}
			}
		}
	}
}
