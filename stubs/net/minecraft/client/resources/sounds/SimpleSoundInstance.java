package net.minecraft.client.resources.sounds;

/** Stand-in for Minecraft's SimpleSoundInstance: a sound to play, heard by no one. */
public final class SimpleSoundInstance {
    /**
     * Both arguments are ignored.
     */
    public static SimpleSoundInstance forUI(String sound, float pitch) { return new SimpleSoundInstance(); }
}
