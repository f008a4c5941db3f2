/*
 * Presses are counted by hand; name and category are ignored.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

/** Stand-in for Minecraft's KeyMapping: a key whose presses the host counts. */
public final class KeyMapping {
    public int clickCount;
    private final InputConstants.Key key;

    public KeyMapping(String name, int keyCode, String category) { key = new InputConstants.Key(keyCode); }

    public InputConstants.Key getKey() { return key; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
