package net.minecraft.client.main;

import static org.lwjgl.glfw.GLFW.*;

import java.io.*;
import java.util.*;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.Util;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

/** Stand-in for Minecraft's client entry, the stand-in game: it loads the mod args[0] into game folder
 *  args[1] (run/) and plays the host, a command a line from standard input. */
public final class Main {
    private static final Map<String, Integer> KEYS = Map.of("tab", GLFW_KEY_TAB, "escape", GLFW_KEY_ESCAPE,
            "ctrl", GLFW_KEY_LEFT_CONTROL, "super", GLFW_KEY_LEFT_SUPER, "alt", GLFW_KEY_LEFT_ALT, "shift", GLFW_KEY_LEFT_SHIFT);
    private final Minecraft mc;
    private final ModContainer container = new ModContainer();
    private final List<KeyMapping> keys;
    private final PrintStream out;
    private GuiGraphics frame = new GuiGraphics();

    public static void main(String[] args) throws Exception {
        // the event bus logs through Log4j, whose implementation the real game brings
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        Main game = new Main(args[0], new File(args.length > 1 ? args[1] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) game.run(line);
    }

    public Main(String mod, File dir, PrintStream out) throws Exception {
        this.out = out;
        Util.millis = 0;
        InputConstants.DOWN.clear();
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        mc = new Minecraft(dir);
        // the loader makes the config folder
        java.nio.file.Files.createDirectories(FMLPaths.CONFIGDIR.get());
        mc.setScreen(null);
        IEventBus modBus = BusBuilder.builder().build();
        Class.forName(mod).getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        keys = modBus.post(new RegisterKeyMappingsEvent()).mappings;
    }

    /** Carries out one command; a bad one is reported and the game goes on. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        Screen s = mc.screen;
        Inventory inv = mc.player.getInventory();
        try {
            switch (a[0]) {
                case "key" -> {
                    int k = KEYS.get(a[1]);
                    // A key already down sends nothing more, where Minecraft's key repeat would
                    // call keyPressed again; with no screen open, a press counts one click on each
                    // mapping bound to that key.
                    if (a[2].equals("up")) InputConstants.DOWN.remove(k);
                    else if (InputConstants.DOWN.add(k) && s != null) s.keyPressed(k, 0, 0);
                    else if (s == null) for (KeyMapping m : keys) if (m.getKey().getValue() == k) m.clickCount++;
                }
                case "move" -> {
                    double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
                    // Stored doubled, as window pixels at a fixed GUI scale of 2, where Minecraft
                    // uses the window's own scale.
                    mc.mouseHandler.anrhotbar$setX(x * 2);
                    mc.mouseHandler.anrhotbar$setY(y * 2);
                    if (s != null) s.mouseMoved(x, y);
                }
                case "scroll" -> {
                    double d = Double.parseDouble(a[1]);
                    if (s != null) s.mouseScrolled(x(), y(), 0, d);
                    else if (!NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(d)).isCanceled())
                        inv.selected = Math.floorMod(inv.selected - (int) Math.signum(d), 9);
                }
                case "click" -> {
                    if (s != null) s.mouseClicked(x(), y(), 0);
                    else NeoForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre());
                }
                case "wait" -> {
                    // Time moves only in whole 50 ms ticks, so wait 120 runs three ticks, wait 30
                    // one and wait 0 none.
                    for (int t = Integer.parseInt(a[1]); t > 0; t -= 50) tick();
                }
                case "give" -> inv.setItem(Integer.parseInt(a[1]), new ItemStack(a[2]));
                case "settings" -> mc.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, s));
                case "press", "slide" -> {
                    int n = a[0].equals("slide") ? a.length - 1 : a.length;
                    String label = String.join(" ", Arrays.copyOfRange(a, 1, n));
                    AbstractWidget w = s.children().stream().filter(c -> c.active && c.getMessage().getString().startsWith(label)).findFirst().get();
                    w.onClick(w.getX() + (n < a.length ? Double.parseDouble(a[n]) : 0.5) * w.getWidth(), 0);
                }
                case "show" -> show(inv);
                default -> out.println("unknown command: " + line);
            }
        } catch (RuntimeException e) {
            out.println("bad command: " + line + " (" + e + ")");
        }
    }

    /** One 50 ms client tick, then a frame. */
    private void tick() {
        Util.millis += 50;
        if (mc.screen != null) mc.screen.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        frame = new GuiGraphics();
        // Partial tick is always 0 and exactly one frame follows each tick, where Minecraft draws
        // frames apart from ticks.
        if (mc.screen != null) mc.screen.render(frame, (int) x(), (int) y(), 0);
        // Posted after the screen has drawn, where in Minecraft the HUD, with this event, is drawn
        // beneath the screen.
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(frame));
    }

    /** the pointer in GUI pixels. */
    private double x() { return mc.mouseHandler.xpos() / 2; }

    private double y() { return mc.mouseHandler.ypos() / 2; }

    private void show(Inventory inv) {
        out.println("screen: " + (mc.screen == null ? "none" : mc.screen.getTitle().getString()));
        if (mc.screen != null) for (AbstractWidget w : mc.screen.children())
            out.println("  [" + w.getMessage().getString() + "] at " + w.getX() + (w.active ? "" : " inactive") + (w.getTooltip() == null ? "" : ": " + w.getTooltip().message().getString()));
        out.println("selected: " + inv.selected);
        for (int i = 0; i <= 40; i++) if (!inv.getItem(i).isEmpty()) out.println("slot " + i + ": " + inv.getItem(i).getHoverName().getString());
        int c = InputConstants.cursor;
        out.println("pointer: " + x() + " " + y() + ", cursor " + (c == GLFW_CURSOR_HIDDEN ? "hidden" : c == GLFW_CURSOR_DISABLED ? "grabbed" : "shown"));
        frame.drawn.forEach(d -> out.println("drew " + d));
        out.println("sounds: " + mc.getSoundManager().played);
    }
}
