package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's AbstractWidget: a labelled control with a place, a width and a tooltip. */
public abstract class AbstractWidget {
    public boolean active = true;
    private final int x;
    private final int width;
    private Component message;
    private Tooltip tooltip;

    /**
     * Drops y and height, which Minecraft's widget keeps and uses for hit tests.
     */
    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.width = width;
        this.message = message;
    }

    public int getX() { return x; }

    public int getWidth() { return width; }

    public Component getMessage() { return message; }

    public void setMessage(Component message) { this.message = message; }

    public Tooltip getTooltip() { return tooltip; }

    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }

    public abstract void onClick(double mouseX, double mouseY);
}
