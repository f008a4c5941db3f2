/*
 * Sizes and scale are fixed.
 */
package com.mojang.blaze3d.platform;

/** Stand-in for Minecraft's Window: 854x480 window pixels at GUI scale 2, no real window. */
public final class Window {
    public int getGuiScaledWidth() { return 427; }

    public int getGuiScaledHeight() { return 240; }

    public double getGuiScale() { return 2; }

    public long getWindow() { return 1; }
}
