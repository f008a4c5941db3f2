package net.pelsator.anrhotbar.core;

import static net.pelsator.anrhotbar.core.SettingsLayout.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The menu's own rule check, what greys what, and the layout helpers. */
class SettingsLayoutTest {

    @Test
    void theMenuKeepsItsRulesAndBrokenInputBreaksEach() {
        assertEquals(List.of(), violations());
        Map<String, Page> pages = new LinkedHashMap<>();
        for (Page p : List.of(new Page("main", "M", "a", "main.x", "main.x", "stray"),
                new Page("main.x", "X", "b", "a", "f1", "f2", "main"),
                new Page("stray", "S", "c"),
                new Page("main.lost", "L", "d", "e"))) pages.put(p.id, p);
        Map<String, String> feature = Map.of("f1", "other", "f2", "other");
        assertEquals(List.of("main.x: linked twice or to the main page",
                "stray: its id doesn't start with main.",
                "a: on more than one page",
                "main: linked twice or to the main page",
                "main: its id doesn't start with main.x.",
                "main.x: shows 2 settings of other (needs its own page)",
                "main.x: its master switch a isn't first",
                "stray: one setting (show it as a button on the page above)",
                "main.lost: no button opens it"),
                violations(pages, feature, Map.of("main.x", "a"), "main"));
        assertEquals("no page gone", violations(pages, feature, Map.of(), "gone").get(0));
    }

    @Test
    void requiresTakesTheTableBeforeTheMaster() {
        assertEquals(HOTBAR_CANCEL_FAR, requires(HOTBAR_CANCEL_DISTANCE));
        assertEquals("Needs Cancel Far Away", disabledHelp(HOTBAR_CANCEL_DISTANCE));
        assertEquals(HOTBAR_SWITCHER, requires(HOTBAR_ROWS));
        assertEquals(HOTBAR_SWITCHER, requires(HOTBAR_SCALE));
        assertEquals(HOTBAR_SHOW_ON_SWIPE, requires(HOTBAR_SHOW_TIME));
        assertNull(requires(HOTBAR_SWITCHER));
        assertNull(disabledHelp(HOTBAR_SHOW_ON_SWIPE));
    }

    @Test
    void valueLabelsButtonWidthsAndPageCounts() {
        assertEquals("Switcher Key", valueLabel("SWITCHER_KEY"));
        assertEquals("Fast Draw", valueLabel("_FAST__DRAW"));
        assertEquals("ALT", valueLabel("ALT"));
        assertEquals(150, buttonWidth(330));
        assertEquals(100, buttonWidth(200));
        assertEquals(200, buttonWidth(500));
        assertEquals(1, pages(0, 14));
        assertEquals(1, pages(14, 14));
        assertEquals(2, pages(15, 14));
    }
}
