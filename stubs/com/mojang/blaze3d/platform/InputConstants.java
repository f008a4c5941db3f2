/*
 * Keys and cursor mode are plain fields; GLFW is never called.
 */
package com.mojang.blaze3d.platform;

import java.util.*;

import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's InputConstants: the keys held and the cursor mode, kept by the host, not GLFW. */
public final class InputConstants {
    public static final Set<Integer> DOWN = new HashSet<>();
    public static int cursor = GLFW.GLFW_CURSOR_NORMAL;

    public record Key(int getValue) { }

    public static boolean isKeyDown(long window, int key) { return DOWN.contains(key); }

    public static void grabOrReleaseMouse(long window, int mode, double x, double y) { cursor = mode; }
}
