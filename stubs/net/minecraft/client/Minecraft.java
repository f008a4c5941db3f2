/*
 * One client with fixed parts; setScreen here only calls removed, sets the cursor mode and inits
 * the new screen, far less than the game does.
 */
package net.minecraft.client;

import java.io.File;

import com.mojang.blaze3d.platform.*;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's client: the one instance, its window, player and open screen. */
public final class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Font font = new Font();
    public final LocalPlayer player = new LocalPlayer();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public Screen screen;
    private final Window window = new Window();
    private final SoundManager sounds = new SoundManager();

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public SoundManager getSoundManager() { return sounds; }

    /** Closes the screen and opens s; with none, the game grabs the mouse. */
    public void setScreen(Screen s) {
        if (screen != null) screen.removed();
        screen = s;
        InputConstants.grabOrReleaseMouse(window.getWindow(), s == null ? GLFW.GLFW_CURSOR_DISABLED : GLFW.GLFW_CURSOR_NORMAL, 0, 0);
        if (s != null) s.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
