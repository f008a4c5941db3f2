package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's GuiGraphics: records what it is asked to draw, a line each. */
public final class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " " + Integer.toHexString(color));
    }

    public void renderItem(ItemStack item, int x, int y) {
        if (!item.isEmpty()) drawn.add("item " + item.getHoverName().getString() + " " + x + "," + y);
    }

    /**
     * Ignores font and color, where Minecraft centers the text on x.
     */
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawn.add("text '" + text.getString() + "' " + x + "," + y);
    }
}
