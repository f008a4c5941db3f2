package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's ItemStack: an item known by its name alone. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack("");
    private final String name;

    public ItemStack(String name) { this.name = name; }

    /**
     * Empty only by a blank name, not by count.
     */
    public boolean isEmpty() { return name.isEmpty(); }

    public Component getHoverName() { return Component.literal(name); }
}
