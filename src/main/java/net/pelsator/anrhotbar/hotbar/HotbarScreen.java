/*
 * Runs the switcher while it is open as a game screen, and draws the strip both for it and for
 * peeks. Pointer moves, wheel steps and clicks go to HotbarSwitcher, which decides the highlight;
 * a click, a due auto-pick or letting go of the held trigger ends in pick, which closes the screen
 * and applies the slot to the inventory. It moves the game's own pointer through the mixin
 * accessor so the pointer sits on the highlight. Any close, escape included, cancels the switcher
 * through removed.
 */
package net.pelsator.anrhotbar.hotbar;

import static net.pelsator.anrhotbar.core.SettingsLayout.*;
import static net.pelsator.anrhotbar.hotbar.HotbarSwitcher.*;

import java.util.function.BooleanSupplier;

import com.mojang.blaze3d.platform.*;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.pelsator.anrhotbar.core.Config;
import net.pelsator.anrhotbar.mixin.AccessorMouseHandler;
import org.lwjgl.glfw.GLFW;

/** The switcher while it is open: it takes the pointer, wheel and clicks, and applies the pick. */
public final class HotbarScreen extends Screen {
    private final HotbarSwitcher switcher;
    private final Config config;
    // what was held to open it; null when nothing is, after a scroll.
    private final BooleanSupplier held;

    public HotbarScreen(HotbarSwitcher switcher, Config config, BooleanSupplier held) {
        super(Component.literal("Hotbar Switcher"));
        this.switcher = switcher;
        this.config = config;
        this.held = held;
    }

    /** Shapes the switcher for a w x h GUI as set: the one place it is laid out. */
    public static void layout(HotbarSwitcher s, Config c, int w, int h) {
        // Every setting is read afresh on each call, so a menu change takes effect the next time
        // the strip is laid out.
        s.layout(w, h, c.number(HOTBAR_SCALE), c.number(HOTBAR_HEIGHT), c.flag(HOTBAR_OFFHAND), c.number(HOTBAR_ROWS));
    }

    @Override
    protected void init() {
        // Runs on every open, so the layout follows the screen's size and the pointer starts on
        // the highlight.
        layout(switcher, config, width, height);
        pointTo();
    }

    @Override
    public void mouseMoved(double x, double y) {
        // When pointer returns true, as it does when the highlight moves, a click sounds and the
        // cursor is hidden or shown for the new cell; hysteresis keeps small moves over a border
        // from flipping it.
        if (switcher.pointer(x, y, config.number(HOTBAR_HYSTERESIS), config.flag(HOTBAR_CANCEL_FAR), config.number(HOTBAR_CANCEL_DISTANCE))) {
            click();
            cursor(x, y);
        }
        // cancelled far away
        if (!switcher.isOpen()) minecraft.setScreen(null);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // The same sign as AnrHotbar.scroll: wheel down is the next slot; step is false at either
        // end, so no sound there, and pointTo keeps the pointer on the new highlight so the next
        // move does not jump back.
        if (config.flag(HOTBAR_SCROLL_MOVES) && switcher.step(-(int) Math.signum(scrollY))) {
            click();
            pointTo();
        }
        // Every scroll, moving or not, sets the auto-pick to the scroll time from now.
        switcher.putOff(Util.getMillis() + config.number(HOTBAR_SCROLL_TIME));
        // Always true, so the wheel never reaches the game while open.
        return true;
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        // Any button picks whatever is highlighted.
        pick();
        return true;
    }

    @Override
    public void tick() {
        // After a scroll held is null, so only the due time can pick; with a hold and
        // release-selects on, letting go picks.
        if (switcher.due(Util.getMillis()) || config.flag(HOTBAR_RELEASE_SELECTS) && held != null && !held.getAsBoolean()) pick();
    }

    @Override
    public void removed() { switcher.cancel(); }

    /**
     * The game is not paused while the strip is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) { draw(g, switcher, config); }

    /** Closes on the highlight: a hotbar slot is selected, any other swapped into the hand. */
    private void pick() {
        // select is read before setScreen(null), whose removed then cancels the switcher.
        int slot = switcher.select();
        minecraft.setScreen(null);
        Inventory inv = minecraft.player.getInventory();
        // Hotbar slots are simply selected; any other slot is swapped, e.g. slot 13 with slot 0
        // selected is a SWAP on menu slot 13 with button 0, and the offhand is a SWAP on the
        // selected hotbar slot with button 40.
        if (slot < SLOTS) inv.selected = slot;
        // the menu's hotbar slots are 36..44; a SWAP with 40 swaps with the offhand
        else minecraft.gameMode.handleInventoryMouseClick(minecraft.player.inventoryMenu.containerId,
                slot == OFFHAND ? 36 + inv.selected : slot, slot == OFFHAND ? OFFHAND : inv.selected, ClickType.SWAP, minecraft.player);
    }

    /** Puts the pointer on the highlight, in window pixels as the game keeps it. */
    private void pointTo() {
        // startX and pointerY are GUI units; times the GUI scale they are window pixels, e.g. x
        // 100 at scale 2 is 200.
        double k = minecraft.getWindow().getGuiScale(), x = switcher.startX(), y = switcher.pointerY();
        ((AccessorMouseHandler) minecraft.mouseHandler).anrhotbar$setX(x * k);
        ((AccessorMouseHandler) minecraft.mouseHandler).anrhotbar$setY(y * k);
        // The cursor goes to the same point, so a shown cursor appears where the pointer is.
        cursor(x, y);
    }

    /** Hides or shows the cursor as the switcher says, at GUI point (x, y). */
    private void cursor(double x, double y) {
        Window w = minecraft.getWindow();
        // The GUI point is turned back into window pixels for the cursor call.
        InputConstants.grabOrReleaseMouse(w.getWindow(), switcher.hidesCursor(config.flag(HOTBAR_HIDE_CURSOR))
                ? GLFW.GLFW_CURSOR_HIDDEN : GLFW.GLFW_CURSOR_NORMAL, x * w.getGuiScale(), y * w.getGuiScale());
    }

    private void click() {
        if (config.flag(HOTBAR_SOUND)) minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    /** Draws the strip, for the screen and for a peek alike. */
    public static void draw(GuiGraphics g, HotbarSwitcher s, Config c) {
        Minecraft mc = Minecraft.getInstance();
        Inventory inv = mc.player.getInventory();
        for (int r = 0; r < s.rows(); r++) {
            // Row 0 shows hotbar ids 0..SLOTS-1 and row r shows ids r*SLOTS+i; the column comes
            // from s.column(i), so an offhand column can shift the hotbar cells.
            for (int i = 0; i < SLOTS; i++) cell(g, s, inv, r, s.column(i), r == 0 ? i : r * SLOTS + i);
        }
        // The offhand cell is drawn only on row 0.
        if (s.hasOffhand()) cell(g, s, inv, 0, s.column(OFFHAND), OFFHAND);
        ItemStack item = inv.getItem(s.slot());
        // The name is centred over the strip, 12 above the top of the row at centreY.
        if (c.flag(HOTBAR_ITEM_NAME) && !item.isEmpty()) g.drawCenteredString(mc.font, item.getHoverName(),
                (int) (s.left() + s.columns() * s.unit() / 2), (int) (s.centreY() - s.unit() / 2) - 12, 0xFFFFFF);
    }

    /** One cell, lighter when highlighted, its item in the middle. */
    private static void cell(GuiGraphics g, HotbarSwitcher s, Inventory inv, int r, int c, int id) {
        // Positions are fractional units cut to ints; the 16-pixel item is centred, e.g. unit 30
        // gives an offset of 7.
        int u = (int) s.unit(), x = (int) (s.left() + c * s.unit()), y = (int) (s.rowCentreY(r) - s.unit() / 2);
        // Highlighted only where both the row and the column match.
        g.fill(x, y, x + u, y + u, r == s.row() && c == s.highlight() ? 0xC0FFFFFF : 0x80000000);
        g.renderItem(inv.getItem(id), x + (u - 16) / 2, y + (u - 16) / 2);
    }
}
