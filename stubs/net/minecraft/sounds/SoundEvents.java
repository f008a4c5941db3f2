package net.minecraft.sounds;

/** Stand-in for Minecraft's SoundEvents: a sound is its name. */
public final class SoundEvents {
    public static final String UI_BUTTON_CLICK = "ui.button.click";
}
