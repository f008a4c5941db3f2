/*
 * Wires the mod into the client: it registers the switcher key and the settings screen factory,
 * then listens to client ticks, wheel scrolls, mouse presses and GUI rendering. Every trigger goes
 * through open, which lays the switcher out, opens it on the selected slot and shows a
 * HotbarScreen holding the switcher, the config and a test of what is held. The swiped flag links
 * scroll to the next tick: a scroll that opened nothing lets tick show a short peek of the strip.
 * The one switcher and config are shared by every handler and by both screens.
 */
package net.pelsator.anrhotbar;

import static net.pelsator.anrhotbar.core.SettingsLayout.*;

import java.util.function.BooleanSupplier;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.Util;
import net.minecraft.client.*;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.pelsator.anrhotbar.core.*;
import net.pelsator.anrhotbar.hotbar.*;
import org.lwjgl.glfw.GLFW;

/** The mod's start: the config and its menu, the switcher, its key and the game events that open it. */
@Mod(value = "anrhotbar", dist = Dist.CLIENT)
public final class AnrHotbar {
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * Read once here; the settings screen gets this same instance, so its changes are what the
     * handlers read next, even before they are saved.
     */
    private final Config config = new Config(FMLPaths.CONFIGDIR.get().resolve("anrhotbar.properties"));
    private final HotbarSwitcher switcher = new HotbarSwitcher();
    private final KeyMapping key = new KeyMapping("key.anrhotbar.switcher", GLFW.GLFW_KEY_TAB, "key.categories.anrhotbar");
    // a scroll that opened nothing: a weapon swipe, which the next tick may show.
    private boolean swiped;

    public AnrHotbar(IEventBus modBus, ModContainer container) {
        modBus.addListener(RegisterKeyMappingsEvent.class, e -> e.register(key));
        container.registerExtensionPoint(IConfigScreenFactory.class, (c, parent) -> new SettingsScreen(parent, ROOT, config));
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, this::tick);
        NeoForge.EVENT_BUS.addListener(InputEvent.MouseScrollingEvent.class, this::scroll);
        NeoForge.EVENT_BUS.addListener(InputEvent.MouseButton.Pre.class, this::click);
        NeoForge.EVENT_BUS.addListener(RenderGuiEvent.Post.class, this::render);
    }

    private void tick(ClientTickEvent.Post e) {
        // Drains every queued press, so several presses in one tick open the switcher at most
        // once.
        boolean pressed = false;
        while (key.consumeClick()) pressed = true;
        // By this tick the uncancelled scroll has moved the vanilla selection, so the peek shows
        // the new slot; layout comes first because peek needs the strip's positions.
        if (swiped && config.flag(HOTBAR_SHOW_ON_SWIPE)) {
            layout();
            switcher.peek(mc.player.getInventory().selected, Util.getMillis(), config.number(HOTBAR_SHOW_TIME));
        }
        // Cleared every tick, so one swipe gives at most one peek.
        swiped = false;
        String trigger = config.get(HOTBAR_TRIGGER);
        // The hold test reads the bound key's raw state, since consumeClick only counts presses;
        // with MODIFIER_PRESS the key opens only while the modifier is down, and the modifier is
        // then what must stay held.
        if (pressed && trigger.equals("SWITCHER_KEY")) open(0, () -> InputConstants.isKeyDown(mc.getWindow().getWindow(), key.getKey().getValue()));
        else if (pressed && trigger.equals("MODIFIER_PRESS") && modifierDown()) open(0, this::modifierDown);
    }

    private void scroll(InputEvent.MouseScrollingEvent e) {
        // down the wheel is the next slot, as in vanilla
        int steps = -(int) Math.signum(e.getScrollDeltaY());
        // With MODIFIER_SWIPE and the modifier down the scroll opens held by the modifier;
        // otherwise it opens only with open-on-scroll, with no hold, so it auto-picks. A wheel up
        // of 1.0 gives steps -1, the slot before; a zero delta gives steps 0, the selected slot
        // itself.
        boolean opened = config.get(HOTBAR_TRIGGER).equals("MODIFIER_SWIPE") && modifierDown()
                ? open(steps, this::modifierDown) : config.flag(HOTBAR_OPEN_ON_SCROLL) && open(steps, null);
        // Cancelling keeps vanilla from also moving the selection; a scroll left to vanilla counts
        // as a swipe for the next tick.
        if (opened) e.setCanceled(true);
        else swiped = true;
    }

    private void click(InputEvent.MouseButton.Pre e) {
        // The click is cancelled only when the switcher really opened, so with the switcher off or
        // another screen up the game still gets it.
        if (config.get(HOTBAR_TRIGGER).equals("MODIFIER_CLICK") && modifierDown() && open(0, this::modifierDown)) e.setCanceled(true);
    }

    private void render(RenderGuiEvent.Post e) {
        // Only a peek is drawn here; while open, HotbarScreen draws the strip itself, so this
        // avoids drawing it twice.
        if (switcher.showing(Util.getMillis()) && !switcher.isOpen()) HotbarScreen.draw(e.getGuiGraphics(), switcher, config);
    }

    /** Opens the switcher steps on from the selected slot, if it is on and the game in play. held keeps
     *  it open; with none, it picks by itself. */
    private boolean open(int steps, BooleanSupplier held) {
        // False lets the caller pass its event on to the game: the switcher is off, another screen
        // is up, or there is no player.
        if (!config.flag(HOTBAR_SWITCHER) || mc.screen != null || mc.player == null) return false;
        layout();
        int selected = mc.player.getInventory().selected;
        if (steps == 0) switcher.open(selected);
        else switcher.openBySwipe(selected, steps);
        // With no hold it picks by itself at the scroll time from now, 600 ms by default; each
        // later scroll on the screen pushes this back.
        if (held == null) switcher.autoPick(Util.getMillis() + config.number(HOTBAR_SCROLL_TIME));
        mc.setScreen(new HotbarScreen(switcher, config, held));
        return true;
    }

    /**
     * Uses the scaled GUI size, the same size HotbarScreen.init lays it out at.
     */
    private void layout() { HotbarScreen.layout(switcher, config, mc.getWindow().getGuiScaledWidth(), mc.getWindow().getGuiScaledHeight()); }

    /** Whether the set modifier is down: the Shortcut Key is Cmd on macOS, else Ctrl. */
    private boolean modifierDown() {
        // Any value but ALT or SHIFT, SHORTCUT_KEY among them, falls to the control test.
        return switch (config.get(HOTBAR_MODIFIER)) {
            case "ALT" -> Screen.hasAltDown();
            case "SHIFT" -> Screen.hasShiftDown();
            default -> Screen.hasControlDown();
        };
    }
}
