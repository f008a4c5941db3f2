package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

/** Stand-in for Minecraft's SoundManager: counts the sounds it is asked to play. */
public final class SoundManager {
    public int played;

    /**
     * Counts only, and plays nothing.
     */
    public void play(SimpleSoundInstance sound) { played++; }
}
