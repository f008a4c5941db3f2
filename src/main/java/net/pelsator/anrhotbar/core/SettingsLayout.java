package net.pelsator.anrhotbar.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The shape of the settings menu: which pages exist, what is on them, and which
 * toggle owns which page.
 *
 * It is plain data with no game code, so it can be checked without a running
 * game: every page is one that opens from somewhere, every setting appears
 * once, and no page shows more than one setting of a feature that is not its own.
 */
public final class SettingsLayout {

    /** The first page, the one the menu opens on. */
    public static final String ROOT = "main";

    /** A menu page. Anything on it that isn't a page is a setting. */
    public static final class Page {
        public final String id;
        public final String title;
        public final List<String> entries;

        public Page(String id, String title, String... entries) {
            this.id = id;
            this.title = title;
            this.entries = Collections.unmodifiableList(Arrays.asList(entries));
        }
    }

    /**
     * Insertion order is kept, so pages() and settings() follow the order of the add() calls, with
     * the root first.
     */
    private static final Map<String, Page> PAGES = new LinkedHashMap<>();

    // The feature a setting belongs to, where that is not the page it sits on.
    private static final Map<String, String> FEATURE = new HashMap<>();
    // A page's master switch: the setting that greys the rest of the page when off.
    private static final Map<String, String> MASTER = new HashMap<>();
    // A setting that needs another setting to have an effect: key -> needed key.
    private static final Map<String, String> REQUIRES = new HashMap<>();
    // The label shown for a setting.
    private static final Map<String, String> LABELS = new HashMap<>();
    private static final Map<String, String> HELP = new HashMap<>();
    public static final int HELP_MAX = 50;
    // Slider ceilings per key, used when lower than the config's own maximum.
    private static final Map<String, Integer> SLIDER_MAX = new HashMap<>();
    public static final String HOTBAR_LOOK = "main.look";
    public static final String HOTBAR_SWIPE = "main.swipe";

    public static final String HOTBAR_SWITCHER = "hotbarSwitcher";
    public static final String HOTBAR_TRIGGER = "hotbarTrigger";
    public static final String HOTBAR_MODIFIER = "hotbarModifier";
    public static final String HOTBAR_RELEASE_SELECTS = "hotbarReleaseSelects";
    public static final String HOTBAR_SCALE = "hotbarScale";
    public static final String HOTBAR_HEIGHT = "hotbarHeight";
    public static final String HOTBAR_ITEM_NAME = "hotbarItemName";
    public static final String HOTBAR_OFFHAND = "hotbarOffhand";
    public static final String HOTBAR_HYSTERESIS = "hotbarHysteresis";
    public static final String HOTBAR_SOUND = "hotbarSound";
    public static final String HOTBAR_SCROLL_MOVES = "hotbarScrollMoves";
    public static final String HOTBAR_CANCEL_FAR = "hotbarCancelFar";
    public static final String HOTBAR_CANCEL_DISTANCE = "hotbarCancelDistance";
    public static final String HOTBAR_SHOW_ON_SWIPE = "hotbarShowOnSwipe";
    public static final String HOTBAR_SHOW_TIME = "hotbarShowTime";
    public static final String HOTBAR_ROWS = "hotbarRows";
    public static final String HOTBAR_OPEN_ON_SCROLL = "hotbarOpenOnScroll";
    public static final String HOTBAR_SCROLL_TIME = "hotbarScrollTime";
    public static final String HOTBAR_HIDE_CURSOR = "hotbarHideCursor";

    private static final Set<String> ACTIONS = new HashSet<>();
    public static final List<String[]> MERGED = Collections.emptyList();
    public static final List<String> REMOVED = Collections.emptyList();
    // The page each setting sits on: key -> page id.
    private static final Map<String, String> PAGE_OF = new HashMap<>();

    // A setting's label and help line, stored together.
    private static void label(String key, String label, String help) {
        LABELS.put(key, label);
        HELP.put(key, help);
    }

    private static void index(Page p) {
        // A name counts as a page only if that page is already in PAGES. This must therefore run
        // after every add(): indexing inside add() would file later pages such as HOTBAR_LOOK as
        // settings of the root.
        for (String e : p.entries) if (!PAGES.containsKey(e)) PAGE_OF.put(e, p.id);
    }

    static {
        add(new Page(ROOT, "Hotbar Switcher",
                HOTBAR_SWITCHER, HOTBAR_TRIGGER, HOTBAR_MODIFIER, HOTBAR_RELEASE_SELECTS,
                HOTBAR_ROWS,
                HOTBAR_HIDE_CURSOR,
                HOTBAR_OFFHAND, HOTBAR_HYSTERESIS, HOTBAR_SCROLL_MOVES,
                HOTBAR_OPEN_ON_SCROLL, HOTBAR_SCROLL_TIME, HOTBAR_SOUND,
                HOTBAR_CANCEL_FAR, HOTBAR_CANCEL_DISTANCE,
                HOTBAR_LOOK, HOTBAR_SWIPE));
        // turning the switcher off greys all of this out.
        MASTER.put(ROOT, HOTBAR_SWITCHER);

        add(new Page(HOTBAR_LOOK, "Look", HOTBAR_SCALE, HOTBAR_HEIGHT, HOTBAR_ITEM_NAME));
        add(new Page(HOTBAR_SWIPE, "Show On Swipe", HOTBAR_SHOW_ON_SWIPE, HOTBAR_SHOW_TIME));
        // the swipe page greys its settings off the one toggle on it, not the switcher.
        MASTER.put(HOTBAR_SWIPE, HOTBAR_SHOW_ON_SWIPE);

        // REQUIRES is read before any page master, so Cancel Distance greys off Cancel Far Away
        // alone, not off the switcher.
        REQUIRES.put(HOTBAR_CANCEL_DISTANCE, HOTBAR_CANCEL_FAR);
        REQUIRES.put(HOTBAR_SCROLL_TIME, HOTBAR_OPEN_ON_SCROLL);
        // The look page has no master switch, so these three name the switcher here. Without this,
        // requires() would find nothing for them.
        for (String k : new String[] { HOTBAR_SCALE, HOTBAR_HEIGHT, HOTBAR_ITEM_NAME }) REQUIRES.put(k, HOTBAR_SWITCHER);

        // Pages get a help line but no label(): a page's label is built from its title.
        HELP.put(ROOT, "Hold Tab or scroll: pick a slot like Cmd+Tab");
        HELP.put(HOTBAR_LOOK, "The strip's size, place and item name");
        HELP.put(HOTBAR_SWIPE, "A weapon swipe shows the strip briefly");

        label(HOTBAR_SWITCHER, "Hotbar Switcher", "Tab or the wheel opens a big hotbar");
        label(HOTBAR_TRIGGER, "Trigger", "Modifier + swipe / click / press, or key");

        label(HOTBAR_MODIFIER, "Modifier", "Shortcut Key: Cmd on macOS, else Ctrl");
        label(HOTBAR_RELEASE_SELECTS, "Release Selects", "Letting go picks (off: click to pick)");
        label(HOTBAR_SCALE, "Scale", "Strip size, % of the normal hotbar");
        label(HOTBAR_HEIGHT, "Height", "Strip height on screen, % (50: middle)");
        label(HOTBAR_ITEM_NAME, "Item Name", "Name of the highlighted item above it");
        label(HOTBAR_OFFHAND, "Offhand Slot", "Extra slot left of 1: swaps the hands");
        label(HOTBAR_SHOW_ON_SWIPE, "Show On Swipe", "Weapon swipe shows the strip briefly");
        label(HOTBAR_SHOW_TIME, "Show Time", "Ms the strip stays after a swipe");
        label(HOTBAR_ROWS, "Rows", "Hotbar + inventory rows below it (1: hotbar)");
        label(HOTBAR_OPEN_ON_SCROLL, "Open On Scroll", "The wheel opens it; it picks by itself");
        label(HOTBAR_SCROLL_TIME, "Scroll Time", "Ms before it picks (gone down: click picks)");
        label(HOTBAR_HIDE_CURSOR, "Hide Cursor", "Shown once you go down to the inventory");
        label(HOTBAR_CANCEL_FAR, "Cancel Far Away", "Pointer far above / below closes it");
        label(HOTBAR_CANCEL_DISTANCE, "Cancel Distance", "Pixels from the strip that cancel");
        label(HOTBAR_HYSTERESIS, "Hysteresis", "Pixels past a border before it switches");
        label(HOTBAR_SOUND, "Sound On Change", "Quiet click when the highlight moves");
        label(HOTBAR_SCROLL_MOVES, "Scroll Moves Highlight", "Scroll or swipe while open steps a slot");

        // This runs last, once every page is in PAGES, so index() can tell sub-page entries from
        // settings.
        for (Page p : PAGES.values()) index(p);
    }

    private SettingsLayout() { }

    private static void add(Page p) { PAGES.put(p.id, p); }

    public static List<Page> pages() { return Collections.unmodifiableList(new ArrayList<>(PAGES.values())); }

    public static Page page(String id) { return PAGES.get(id); }

    public static boolean isPage(String entry) { return PAGES.containsKey(entry); }

    /** The page a setting is on, or null when it is on none. */
    public static String pageOf(String key) { return PAGE_OF.get(key); }

    public static boolean isAction(String entry) { return ACTIONS.contains(entry); }

    /** Every real setting shown on a page: the flat leftovers. Actions excluded. */
    public static List<String> settings() {
        List<String> out = new ArrayList<>();
        for (Page p : PAGES.values()) {
            for (String e : p.entries) {
                if (!PAGES.containsKey(e) && !ACTIONS.contains(e)) out.add(e);
            }
        }
        return out;
    }

    /** The setting a setting needs in order to have an effect, or null. Another
     *  setting named in the table, else the master switch of its page. */
    public static String requires(String key) {
        String r = REQUIRES.get(key);
        // The table wins over the page's master, so only one requirement is ever reported for a
        // key.
        if (r != null) return r;
        String page = PAGE_OF.get(key);
        String master = page == null ? null : MASTER.get(page);
        // A master switch never needs itself, so HOTBAR_SWITCHER and HOTBAR_SHOW_ON_SWIPE give
        // null.
        return (master == null || master.equals(key)) ? null : master;
    }

    /** The line a greyed control shows. */
    public static String disabledHelp(String key) {
        String r = requires(key);
        // For example, Cancel Distance shows "Needs Cancel Far Away". The result is null when the
        // control never greys.
        return r == null ? null : "Needs " + label(r);
    }

    /** A control's label without building it. */
    public static String label(String key) {
        Page p = PAGES.get(key);
        // A page reads as its title plus "...", e.g. "Look...". An unknown key is shown raw.
        if (p != null) return p.title + "...";
        String l = LABELS.get(key);
        return l != null ? l : key;
    }

    /** A control's help line without building it. */
    public static String help(String key) { return HELP.get(key); }

    /** The width of a button: half the screen less a 30 margin, kept between 100 and 200. */
    public static int buttonWidth(int screenW) {
        // This uses integer division. A width of 330 gives 150; 200 gives 100 (85 raised); 500
        // gives 200 (235 lowered).
        return Math.max(100, Math.min(200, (screenW - 30) / 2));
    }

    /** A choice value as shown: every "_" a space, every word capitalised.
     *  The config keeps the raw key. */
    public static String valueLabel(String value) {
        // With no underscore the value comes back untouched, case and all. value must not be null.
        if (value.indexOf('_') < 0) return value;
        StringBuilder b = new StringBuilder();
        for (String w : value.split("_")) {
            // Leading, trailing or doubled underscores leave empty pieces. Skipping them keeps
            // single spaces, so "_FAST__DRAW" becomes "Fast Draw".
            if (w.isEmpty()) continue;
            if (b.length() > 0) b.append(' ');
            // The first letter keeps its case. The rest is lowered with Locale.ROOT, so the result
            // does not depend on the system language.
            b.append(w.charAt(0)).append(w.substring(1).toLowerCase(Locale.ROOT));
        }
        return b.toString();
    }

    /** The ceiling the slider shows: min(configured max, menu table). A setting
     *  with no cap keeps the configured ceiling. */
    public static double sliderMax(String key, double configMax) {
        Integer m = SLIDER_MAX.get(key);
        // The table can only lower the ceiling, never raise it.
        return m == null ? configMax : Math.min(configMax, m);
    }

    /** How many entries a menu page holds: two buttons for each row that fits. */
    public static int perPage(int rowsFit) { return Math.max(1, rowsFit) * 2; }

    /** The page count, never below one so an empty menu still has a page. */
    public static int pages(int n, int perPage) { return Math.max(1, (n + perPage - 1) / perPage); }

    /** Every rule the menu must hold. Empty means it is fine. */
    public static List<String> violations() { return violations(PAGES, FEATURE, MASTER, ROOT); }

    /** The rules, as a pure function so a test can hand them broken input. */
    public static List<String> violations(Map<String, Page> pages, Map<String, String> feature,
                                          Map<String, String> master, String root) {
        List<String> out = new ArrayList<>();
        Map<String, String> parent = new HashMap<>();
        Set<String> seenKeys = new HashSet<>();

        // A missing root is reported, and the checks below still run.
        if (!pages.containsKey(root)) out.add("no page " + root);

        for (Page p : pages.values()) {
            Map<String, Integer> perFeature = new LinkedHashMap<>();
            int settings = 0;
            for (String e : p.entries) {
                if (pages.containsKey(e)) {
                    // The root may not be linked at all, and any other page only once, so each
                    // non-root page has exactly one parent.
                    if (e.equals(root) || parent.containsKey(e)) out.add(e + ": linked twice or to the main page");
                    parent.put(e, p.id);
                    // Sub-page ids nest under their parent's id, as "main.look" does under "main".
                    if (!e.startsWith(p.id + ".")) out.add(e + ": its id doesn't start with " + p.id + ".");
                    continue;
                }
                settings++;
                if (!seenKeys.add(e)) out.add(e + ": on more than one page");
                // A setting with no FEATURE entry belongs to the page it sits on and is never
                // counted here.
                String f = feature.containsKey(e) ? feature.get(e) : p.id;
                // One foreign setting on a page is allowed. A second of the same feature is
                // reported below.
                if (!f.equals(p.id)) perFeature.merge(f, 1, Integer::sum);
            }
            for (Map.Entry<String, Integer> f : perFeature.entrySet()) {
                if (f.getValue() > 1) out.add(p.id + ": shows " + f.getValue() + " settings of " + f.getKey()
                        + " (needs its own page)");
            }
            // This flags a page whose sole entry is a setting. A page holding a single sub-page
            // link passes.
            if (!p.id.equals(root) && p.entries.size() == 1 && settings == 1)
                out.add(p.id + ": one setting (show it as a button on the page above)");
            // The master switch reads first, the leftovers after: a page's own order.
            String m = master.get(p.id);
            // An empty page that has a master switch also fails this rule.
            if (m != null && (p.entries.isEmpty() || !m.equals(p.entries.get(0))))
                out.add(p.id + ": its master switch " + m + " isn't first");
        }
        // This is a second pass, so a page linked from a page visited later is already in parent.
        for (Page p : pages.values()) {
            if (!p.id.equals(root) && !parent.containsKey(p.id)) out.add(p.id + ": no button opens it");
        }
        return out;
    }
}
