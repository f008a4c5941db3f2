/*
 * Checks SettingsLayout's rule checker: the real menu breaks no rule, and a small hand-built menu
 * that breaks each rule gives each message. The broken menu passes its pages, a feature for each
 * setting, master switches and a root page id to violations.
 */
package net.pelsator.anrhotbar.core;

import static net.pelsator.anrhotbar.core.SettingsLayout.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

/** The menu's own rule check; its layout helpers show in the menu's tests. */
class SettingsLayoutTest {

    @Test
    void theMenuKeepsItsRulesAndBrokenInputBreaksEach() {
        // The real menu must give an empty list.
        assertEquals(List.of(), violations());
        Map<String, Page> pages = new LinkedHashMap<>();
        // main links main.x twice and links stray, whose id is outside main.; a sits on two pages;
        // main.x links back to main; main.lost is never linked.
        for (Page p : List.of(new Page("main", "M", "a", "main.x", "main.x", "stray"),
                new Page("main.x", "X", "b", "a", "f1", "f2", "main"),
                new Page("stray", "S", "c"),
                new Page("main.lost", "L", "d", "e"))) pages.put(p.id, p);
        // f1 and f2 share a feature, so main.x shows two settings of it.
        Map<String, String> feature = Map.of("f1", "other", "f2", "other");
        // The whole list is compared, so the messages' order is checked too.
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
        // An unknown root page gives "no page gone" first.
        assertEquals("no page gone", violations(pages, feature, Map.of(), "gone").get(0));
    }
}
