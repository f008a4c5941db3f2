package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's Inventory: ids 0..35 the main inventory (0..8 the hotbar), 40 the offhand. */
public final class Inventory {
    public int selected;
    private final ItemStack[] items = new ItemStack[41];

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    /**
     * An id out of range throws here, where Minecraft's Inventory returns EMPTY.
     */
    public ItemStack getItem(int id) { return items[id]; }

    public void setItem(int id, ItemStack item) { items[id] = item; }
}
