/*
 * Runs the whole mod in the test host: play writes the settings file, starts Main with AnrHotbar's
 * class name, the temp folder and a stream that captures its printout, then feeds it command
 * strings. Each parameterized job checks that its fragments of that output appear in the given
 * order, so other text between them does not matter. The two plain tests cover a save through the
 * menu read back at the next start, and Config answering for every menu setting with no file.
 */
package net.pelsator.anrhotbar;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import net.minecraft.client.main.Main;
import net.pelsator.anrhotbar.core.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The mod in the stand-in game: at 150% on its 427x240 GUI, column c is centred at x 93.5 + 30c, the
 *  pointer starts at y 75, and 2 rows lie at y 100.5 and 139.5. */
class AnrHotbarTest {
    @TempDir
    Path dir;
    ByteArrayOutputStream out;

    /** Starts the game with the mod on these settings (null: as saved), then runs the commands. */
    void play(String settings, String... commands) throws Exception {
        Path f = Files.createDirectories(dir.resolve("config")).resolve("anrhotbar.properties");
        // null leaves the file from an earlier play, which the save test relies on.
        if (settings != null) Files.writeString(f, settings);
        // A fresh stream per play, so each play's checks see only its own output.
        out = new ByteArrayOutputStream();
        Main game = new Main(AnrHotbar.class.getName(), dir.toFile(), new PrintStream(out));
        for (String c : commands) game.run(c);
    }

    /** A job: its settings (';' between), its commands, and what show prints, in that order (' ~ ' between). */
    @ParameterizedTest(name = "{0}")
    @CsvSource(delimiter = '|', textBlock = """
        hold Tab, let go on a column | | key tab down; wait 50; show; move 213.5 75; key tab up; wait 50; show | pointer: 93.5 75.0 ~ none\\nselected: 4
        switcher off | hotbarSwitcher=false | key tab down; wait 50; show | none
        rows: swap into the hand | hotbarRows=2 | give 13 Apple; key tab down; wait 50; move 213.5 139.5; key tab up; wait 50; show | 0\\nslot 0: Apple\\npointer
        offhand: swap the hands | hotbarOffhand=true | scroll -1; scroll -1; give 2 Sword; key tab down; wait 50; move 78.5 75; key tab up; wait 50; show | 2\\nslot 40: Sword
        release selects off: a click picks | hotbarReleaseSelects=false | key tab down; wait 50; move 153.5 75; key tab up; wait 50; show; click; show | Hotbar ~ none\\nselected: 2
        open on scroll; a scroll steps, the pointer follows | hotbarOpenOnScroll=true;hotbarRows=2 | give 13 Apple; scroll -1; wait 550; scroll -1; show; wait 550; show; wait 50; show; scroll -1; move 213.5 139.5; wait 1000; show; click; show | 153.5 55.5 ~ Hotbar ~ none\\nselected: 2 ~ Hotbar ~ slot 2: Apple
        show on swipe | hotbarShowOnSwipe=true;hotbarShowTime=400 | scroll -1; wait 400; show; wait 50; show | selected: 1 ~ fill 108,105 138,135 c0ffffff ~ grabbed\\nsounds
        show on swipe off | | scroll -1; wait 50; show | grabbed\\nsounds
        cancel far away | hotbarCancelDistance=30 | key tab down; wait 50; move 213.5 76; show; move 213.5 74; show | Hotbar ~ none\\nselected: 0
        escape | hotbarCancelFar=false | key tab down; wait 50; move 213.5 0; show; key escape down; key tab up; wait 50; show | Hotbar ~ none\\nselected: 0
        hide cursor | hotbarRows=2 | key tab down; wait 50; show; move 93.5 139.5; move 123.5 100.5; show | hidden ~ shown
        modifier press, alt | hotbarTrigger=MODIFIER_PRESS;hotbarModifier=ALT | key tab down; key tab up; wait 50; show; key alt down; key tab down; key tab up; wait 50; move 183.5 75; wait 50; show; key alt up; wait 50; show | none ~ Hotbar ~ none\\nselected: 3
        modifier click, shift | hotbarTrigger=MODIFIER_CLICK;hotbarModifier=SHIFT | click; wait 50; show; key shift down; click; wait 50; move 183.5 75; wait 50; show; key shift up; wait 50; show | none ~ Hotbar ~ none\\nselected: 3
        modifier swipe, shortcut key | hotbarTrigger=MODIFIER_SWIPE | scroll 1; wait 50; show; key ctrl down; scroll 1; wait 50; move 183.5 75; wait 50; show; key ctrl up; wait 50; show | none ~ Hotbar ~ none\\nselected: 3
        sound and item name | | give 0 Apple; key tab down; wait 50; move 123.5 75; move 124 75; show | fill 78,105 108,135 c0ffffff ~ text 'Apple' 213,93\\nsounds: 1
        no sound nor name; scale, height, rows | hotbarSound=false;hotbarItemName=false;hotbarScale=100;hotbarHeight=20;hotbarRows=3 | give 0 Apple; key tab down; wait 50; move 153.5 -6; show | fill 123,14 143,34 c0ffffff ~ fill 283,62 303,82 80000000\\nsounds: 0
        bad values: defaults, clamped | hotbarScale=10;hotbarRows=big;hotbarTrigger=FOO;hotbarOffhand=true | key tab down; wait 50; show | fill 173,115 183,125 c0ffffff ~ fill 163,115 173,125 80000000\\nsounds
        the menu, two to a row, paged | | settings; show; press >; show | [Hotbar Switcher: ON] at 11: Tab ~ [Trigger: Switcher Key] at 217 ~ [Cancel Distance: 60] at 217: Pixels ~ cancel\\n  [<] ~ [Look...] at 11
        flag, choice, number | | settings; slide Cancel Distance 0.5; press Cancel Far Away; press Trigger; press Trigger; press Modifier; slide Rows 1; show | Modifier Click] ~ ALT] ~ [Rows: 4] ~ [Cancel Far Away: OFF] ~ [Cancel Distance: 105]
        greying, pages, Done | | settings; press Cancel Far Away; show; press Hotbar Switcher; show; press >; press Look; show; press Done; press Show On Swipe; press Show On Swipe; show | 60] at 217 inactive: Needs Cancel Far Away ~ OFF] at 11: Tab ~ [Rows: 1] at 11 inactive: Needs Hotbar ~ 600] at 11 inactive: Needs Open On Scroll ~ [Scale: 150] at 11 inactive: Needs Hotbar ~ [Show Time: 800] at 217: Ms
        """)
    void job(String job, String settings, String commands, String shown) throws Exception {
        // An empty settings column arrives as null and becomes an empty file, so every value is
        // its default; ';' turns the rest into property lines.
        play(settings == null ? "" : settings.replace(';', '\n'), commands.split("; "));
        String o = out.toString();
        int at = 0;
        // The literal \n in a job becomes a newline so one fragment can span lines.
        for (String f : shown.replace("\\n", "\n").split(" ~ ")) {
            // The search starts past the last match, e.g. in "Hotbar ~ none", none must come after
            // Hotbar.
            int i = o.indexOf(f, at);
            assertTrue(i >= 0, f + ", in order, is not in\n" + o);
            at = i + f.length();
        }
    }

    @Test
    void doneSavesAndTheSwitcherActsOnItAtTheNextStart() throws Exception {
        // With a slider top of 4, 0.34 over 1..4 gives round(1 + 1.02) = 2, which the file must
        // then hold.
        play("", "settings", "slide Rows 0.34", "press Done");
        assertTrue(Files.readString(dir.resolve("config/anrhotbar.properties")).contains("hotbarRows=2"));
        // null reads the saved file, and the cell drawn at 78,124 shows the two-row shape.
        play(null, "key tab down", "wait 50", "show");
        assertTrue(out.toString().contains("drew fill 78,124 108,154"));
    }

    @Test
    void everySettingOfTheMenuHasAValue() {
        // No file there, so every value falls to its default.
        Config c = new Config(dir.resolve("none"));
        // A menu key with no spec fails here.
        for (String k : SettingsLayout.settings()) assertNotNull(c.get(k), k);
    }
}
