/*
 * A clock moved only by hand.
 */
package net.minecraft;

/** Stand-in for Minecraft's Util: the clock, which the host moves on. */
public final class Util {
    public static long millis;

    public static long getMillis() { return millis; }
}
