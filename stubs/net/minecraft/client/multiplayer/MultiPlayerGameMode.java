package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's MultiPlayerGameMode: a SWAP click on the player's menu swaps at once. */
public final class MultiPlayerGameMode {
    /**
     * Ignores containerId and type, where Minecraft sends the click to the server to apply.
     */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, LocalPlayer player) {
        Inventory inv = player.getInventory();
        // the menu's slots 9..35 are the main inventory's, 36..44 the hotbar's, 45 the offhand's
        int id = slotId == 45 ? 40 : slotId >= 36 ? slotId - 36 : slotId;
        ItemStack item = inv.getItem(id);
        inv.setItem(id, inv.getItem(button));
        inv.setItem(button, item);
    }
}
