/*
 * Keeps the mod's settings in a properties file, checked against a static table of specs. Each
 * spec has a default and either a fixed list of values, for flags and choices, or an int range;
 * get checks the raw property against it, and flag and number parse what get returns. set stores
 * text unchecked, so a bad value is only corrected when read, and save writes every known key in
 * its corrected form.
 */
package net.pelsator.anrhotbar.core;

import static net.pelsator.anrhotbar.core.SettingsLayout.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

/** Every setting of SettingsLayout, in a properties file: a missing or unreadable value reads as its
 *  default, a number out of range as the nearest end. */
public final class Config {
    /**
     * SettingsScreen tells flags apart by identity with this list, so every flag spec must share
     * this one instance.
     */
    public static final List<String> FLAG = List.of("false", "true");

    /** A setting: its default, its values (FLAG, a choice's) or null and a number's range. */
    public record Spec(String def, List<String> values, int min, int max) { }

    private static final Map<String, Spec> SPECS = new LinkedHashMap<>();

    static {
        flag(HOTBAR_SWITCHER, true);
        // A choice's first value is its default, here SWITCHER_KEY.
        choice(HOTBAR_TRIGGER, "SWITCHER_KEY", "MODIFIER_PRESS", "MODIFIER_CLICK", "MODIFIER_SWIPE");
        choice(HOTBAR_MODIFIER, "SHORTCUT_KEY", "ALT", "SHIFT");
        flag(HOTBAR_RELEASE_SELECTS, true);
        number(HOTBAR_ROWS, 1, 1, 4);
        flag(HOTBAR_HIDE_CURSOR, true);
        flag(HOTBAR_OFFHAND, false);
        number(HOTBAR_HYSTERESIS, 4, 0, 20);
        flag(HOTBAR_SCROLL_MOVES, true);
        flag(HOTBAR_OPEN_ON_SCROLL, false);
        number(HOTBAR_SCROLL_TIME, 600, 100, 3000);
        flag(HOTBAR_SOUND, true);
        flag(HOTBAR_CANCEL_FAR, true);
        number(HOTBAR_CANCEL_DISTANCE, 60, 10, 200);
        number(HOTBAR_SCALE, 150, 50, 300);
        number(HOTBAR_HEIGHT, 50, 0, 100);
        flag(HOTBAR_ITEM_NAME, true);
        flag(HOTBAR_SHOW_ON_SWIPE, false);
        number(HOTBAR_SHOW_TIME, 800, 100, 3000);
    }

    private final Path file;
    private final Properties values = new Properties();

    public Config(Path file) {
        this.file = file;
        // The file is read once; edits to it while the game runs are not seen.
        try (Reader r = Files.newBufferedReader(file)) {
            values.load(r);
        } catch (IOException e) {
            // missing or unreadable: every value its default
        }
    }

    /**
     * min and max are 0 and unused for list specs, because get checks the list first.
     */
    private static void flag(String key, boolean def) { SPECS.put(key, new Spec(String.valueOf(def), FLAG, 0, 0)); }

    private static void choice(String key, String... values) { SPECS.put(key, new Spec(values[0], List.of(values), 0, 0)); }

    private static void number(String key, int def, int min, int max) { SPECS.put(key, new Spec(String.valueOf(def), null, min, max)); }

    /** A value as text: "true" or "false", a choice, or a number within its range. */
    public String get(String key) {
        Spec s = SPECS.get(key);
        // Trimmed so spaces left in a hand-edited file still match, e.g. " true " reads as true.
        String v = values.getProperty(key, s.def).trim();
        // A value outside the list reads as the default, e.g. trigger FOO reads SWITCHER_KEY.
        if (s.values != null) return s.values.contains(v) ? v : s.def;
        try {
            // Clamped to the range, e.g. scale 10 reads 50 and 5000 reads 300; text such as "big"
            // is not an int and falls to the default.
            return String.valueOf(Math.max(s.min, Math.min(s.max, Integer.parseInt(v))));
        } catch (NumberFormatException e) {
            return s.def;
        }
    }

    public boolean flag(String key) { return Boolean.parseBoolean(get(key)); }

    public int number(String key) { return Integer.parseInt(get(key)); }

    /**
     * Nothing is checked here; get corrects the value when it is read.
     */
    public void set(String key, String value) { values.setProperty(key, value); }

    public Spec spec(String key) { return SPECS.get(key); }

    /** Writes every value as it reads. */
    public void save() {
        // Every known key is written back through get, so defaults and clamped values land in the
        // file; a failed write comes out unchecked to the caller, SettingsScreen.onClose.
        for (String k : SPECS.keySet()) values.setProperty(k, get(k));
        try (Writer w = Files.newBufferedWriter(file)) {
            values.store(w, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
