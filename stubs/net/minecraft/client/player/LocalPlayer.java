package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

/** Stand-in for Minecraft's LocalPlayer: its inventory and the menu over it. */
public final class LocalPlayer {
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() { return inventory; }
}
