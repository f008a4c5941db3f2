/*
 * Builds one page of the settings menu from SettingsLayout's page: each entry is either a link to
 * a sub-page, which opens a nested SettingsScreen, or a setting key, which gets a cycling button
 * or a slider bound to the shared Config. Entries fill two columns, as many rows as fit, and < and
 * > turn to the next screenful by rebuilding the widgets. Each change goes into the Config at
 * once; only closing saves the file, and then the parent screen returns.
 */
package net.pelsator.anrhotbar.core;

import static net.pelsator.anrhotbar.core.SettingsLayout.*;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** One page of the settings menu: its entries two to a row, paged when they do not all fit. */
public final class SettingsScreen extends Screen {
    private final Screen parent;
    private final Page page;
    private final Config config;
    // which of the page's screenfuls is shown
    private int part;

    public SettingsScreen(Screen parent, String page, Config config) {
        super(Component.literal(SettingsLayout.page(page).title));
        this.parent = parent;
        this.page = SettingsLayout.page(page);
        this.config = config;
    }

    @Override
    protected void init() {
        // rows of 24 between the title and the bottom buttons
        int w = buttonWidth(width), per = perPage((height - 64) / 24), n = page.entries.size(), parts = pages(n, per);
        // Shows entries part*per up to (part+1)*per, the last screenful possibly shorter; perPage
        // and pages come from SettingsLayout.
        for (int i = part * per; i < Math.min(n, (part + 1) * per); i++) {
            String e = page.entries.get(i);
            // Even k go in the left column, ending 4 left of the centre, odd k in the right,
            // starting 4 right of it; k/2 is the row, so k 3 is the right column at y 32 + 24 =
            // 56.
            int k = i - part * per, x = width / 2 + (k % 2 == 0 ? -w - 4 : 4), y = 32 + k / 2 * 24;
            AbstractWidget c = isPage(e) ? button(label(e), x, y, w, () -> minecraft.setScreen(new SettingsScreen(this, e, config)))
                    : control(e, x, y, w);
            String r = requires(e);
            // A setting that needs a flag is greyed while that flag is off; since each button
            // press rebuilds, this is checked again after every change.
            c.active = r == null || config.flag(r);
            c.setTooltip(Tooltip.create(Component.literal(c.active ? help(e) : disabledHelp(e))));
            addRenderableWidget(c);
        }
        if (parts > 1) {
            addRenderableWidget(button("<", width / 2 - 158, height - 28, 50, () -> turn(-1, parts)));
            addRenderableWidget(button(">", width / 2 + 108, height - 28, 50, () -> turn(1, parts)));
        }
        addRenderableWidget(button("Done", width / 2 - 100, height - 28, 200, this::onClose));
    }

    private void turn(int by, int parts) {
        // Clamped to 0..parts-1, so an arrow at either end leaves the part as it is;
        // rebuildWidgets runs init again on the new part.
        part = Math.max(0, Math.min(parts - 1, part + by));
        rebuildWidgets();
    }

    /** A flag or a choice is a button that moves to the next value; a number is a slider. */
    private AbstractWidget control(String key, int x, int y, int w) {
        List<String> values = config.spec(key).values();
        String v = config.get(key);
        if (values == null) {
            // The slider's top comes from sliderMax, given the spec's max, rather than the spec's
            // max alone.
            int min = config.spec(key).min(), max = (int) sliderMax(key, config.spec(key).max());
            // The start position is the value's fraction of the range: with 10..200, Cancel
            // Distance 60 starts at 50/190.
            return new AbstractSliderButton(x, y, w, 20, Component.literal(label(key) + ": " + v), (config.number(key) - min) / (double) (max - min)) {
                @Override
                protected void updateMessage() { setMessage(Component.literal(label(key) + ": " + config.get(key))); }

                @Override
                protected void applyValue() { config.set(key, String.valueOf(Math.round(min + value * (max - min)))); }
            };
        }
        // Flags read ON or OFF; a choice shows through valueLabel.
        String shown = values == Config.FLAG ? (config.flag(key) ? "ON" : "OFF") : valueLabel(v);
        return button(label(key) + ": " + shown, x, y, w, () -> {
            // Steps from v, the corrected value read when the button was made, so indexOf always
            // finds it; the last value wraps to the first, e.g. MODIFIER_SWIPE to SWITCHER_KEY.
            config.set(key, values.get((values.indexOf(v) + 1) % values.size()));
            // what greys what follows at once
            rebuildWidgets();
        });
    }

    private static Button button(String label, int x, int y, int w, Runnable action) {
        return Button.builder(Component.literal(label), b -> action.run()).bounds(x, y, w, 20).build();
    }

    /** Done and Escape save, then go back up. */
    @Override
    public void onClose() {
        // Saves even when nothing changed; a failed write throws before the parent is shown.
        config.save();
        minecraft.setScreen(parent);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
    }
}
