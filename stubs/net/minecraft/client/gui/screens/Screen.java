package net.minecraft.client.gui.screens;

import java.util.*;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/** Stand-in for Minecraft's Screen: a title, a size, its widgets and the input calls the host makes. */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft mc, int w, int h) {
        minecraft = mc;
        font = mc.font;
        width = w;
        height = h;
        rebuildWidgets();
    }

    protected void init() { }

    protected void rebuildWidgets() {
        children.clear();
        init();
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return children; }

    public void tick() { }

    public void removed() { }

    public void onClose() { minecraft.setScreen(null); }

    public boolean isPauseScreen() { return true; }

    /**
     * Draws nothing, not even the widgets, which Minecraft's Screen renders.
     */
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { }

    public void mouseMoved(double x, double y) { }

    /**
     * Passes the click to no widget, where Minecraft's Screen forwards it to the child under the
     * pointer.
     */
    public boolean mouseClicked(double x, double y, int button) { return false; }

    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) { return false; }

    /**
     * Handles only Escape, where Minecraft's Screen also moves focus with Tab.
     */
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key != GLFW.GLFW_KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    /** Cmd on macOS, else Ctrl: here either. */
    public static boolean hasControlDown() { return down(GLFW.GLFW_KEY_LEFT_CONTROL) || down(GLFW.GLFW_KEY_LEFT_SUPER); }

    public static boolean hasAltDown() { return down(GLFW.GLFW_KEY_LEFT_ALT); }

    public static boolean hasShiftDown() { return down(GLFW.GLFW_KEY_LEFT_SHIFT); }

    private static boolean down(int key) { return InputConstants.isKeyDown(Minecraft.getInstance().getWindow().getWindow(), key); }
}
