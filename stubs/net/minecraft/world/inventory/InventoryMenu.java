package net.minecraft.world.inventory;

/** Stand-in for Minecraft's InventoryMenu: the player's own menu. */
public final class InventoryMenu {
    public final int containerId = 0;
}
