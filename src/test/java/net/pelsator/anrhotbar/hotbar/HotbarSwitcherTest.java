package net.pelsator.anrhotbar.hotbar;

import static net.pelsator.anrhotbar.hotbar.HotbarSwitcher.NONE;
import static net.pelsator.anrhotbar.hotbar.HotbarSwitcher.OFFHAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The switcher's rules: its geometry, the pointer's two tracks, steps, picks and peeks. */
class HotbarSwitcherTest {

    /** 400x240 at 100%, in the middle: cells from x 110 (100 with the offhand); 4 rows centred at y 85, 111, 133, 155, 2 at 107, 133. */
    private static HotbarSwitcher open(boolean offhand, int rows, int selected) {
        HotbarSwitcher s = new HotbarSwitcher();
        s.layout(400, 240, 100, 50, offhand, rows);
        s.open(selected);
        return s;
    }

    @Test
    void layoutPlacesTheStripAndKeepsTheSlot() {
        HotbarSwitcher s = open(false, 1, 0);
        assertEquals(110, s.left());
        assertEquals(120, s.centreY());
        s.layout(400, 240, 200, 0, false, 4);
        assertEquals(20, s.left());
        // 4 rows at 200% are 4 * 44 + 8 high, centred on y 0; the one gap lies below the hotbar
        assertEquals(-92 + 22, s.rowCentreY(0));
        assertEquals(44 + 8, s.rowCentreY(1) - s.rowCentreY(0));
        assertEquals(44, s.rowCentreY(2) - s.rowCentreY(1));
        s = open(false, 4, 3);
        s.pointer(225, 133, 0, false, 0);
        assertEquals(23, s.slot());
        s.layout(400, 240, 100, 50, true, 4);
        assertEquals(23, s.slot());
        s.layout(400, 240, 100, 50, true, 2);
        assertEquals(5, s.slot());
        s.step(-9);
        assertEquals(OFFHAND, s.slot());
        s.layout(400, 240, 100, 50, false, 2);
        assertEquals(0, s.slot());
    }

    @Test
    void pointerHoldsAcrossBordersFindsRowsAfreshAndCancelsFarAway() {
        HotbarSwitcher s = open(false, 4, 0);
        assertFalse(s.pointer(133, 85, 4, true, 60));
        assertTrue(s.pointer(135, 85, 4, true, 60));
        assertEquals(1, s.highlight());
        assertFalse(s.pointer(135, 101, 4, true, 60));
        assertTrue(s.pointer(135, 155, 4, true, 60));
        assertEquals(3, s.row());
        assertTrue(s.pointer(135, 118, 4, true, 60));
        assertEquals(1, s.row());
        assertFalse(s.pointer(135, 95, 4, true, 60));
        assertTrue(s.pointer(135, 16, 4, true, 60));
        assertTrue(s.isOpen());
        assertFalse(s.pointer(135, 14, 4, true, 60));
        assertFalse(s.isOpen());
        s.open(0);
        s.pointer(135, 226, 4, true, 60);
        assertFalse(s.isOpen());
        s.open(0);
        s.pointer(135, 900, 4, false, 60);
        assertEquals(3, s.row());
        s = open(true, 2, 0);
        s.pointer(101, 85, 0, false, 0);
        assertEquals(OFFHAND, s.slot());
        s.pointer(101, 133, 0, false, 0);
        assertEquals(9, s.slot());
    }

    @Test
    void stepStopsAtTheEndsAndSlotsCountRowsAndTheOffhand() {
        HotbarSwitcher s = open(false, 1, 7);
        assertTrue(s.step(5));
        assertEquals(8, s.slot());
        assertFalse(s.step(1));
        s = open(true, 4, 0);
        assertEquals(0, s.slot());
        s.step(-5);
        assertEquals(OFFHAND, s.slot());
        s.pointer(181, 133, 0, false, 0);
        s.step(-9);
        assertEquals(18, s.slot());
        s.step(4);
        assertEquals(22, s.select());
        assertEquals(NONE, s.select());
    }

    @Test
    void autoPickIsPutOffAndDroppedForGoodOffRowZero() {
        HotbarSwitcher s = open(false, 2, 0);
        s.putOff(50);
        assertFalse(s.due(1000));
        s.autoPick(100);
        assertFalse(s.due(99));
        s.putOff(300);
        assertFalse(s.due(299));
        assertTrue(s.due(300));
        s.pointer(110, 133, 0, false, 0);
        assertFalse(s.due(1000));
        s.autoPick(400);
        s.pointer(110, 85, 0, false, 0);
        assertFalse(s.due(1000));
    }

    @Test
    void peekEndsOnlyWhenAskedAndNeverWhileOpen() {
        HotbarSwitcher s = new HotbarSwitcher();
        s.peek(2, 1000, 800);
        assertTrue(s.showing(1799));
        assertEquals(HotbarSwitcher.State.PEEK, s.state());
        assertFalse(s.showing(1800));
        s.open(3);
        s.peek(5, 0, 800);
        assertTrue(s.isOpen());
        assertEquals(3, s.slot());
    }

    @Test
    void cursorHiddenUntilThePointerHasGoneDown() {
        HotbarSwitcher s = open(false, 2, 0);
        assertTrue(s.hidesCursor(true));
        assertFalse(s.hidesCursor(false));
        s.pointer(110, 133, 0, false, 0);
        s.pointer(110, 85, 0, false, 0);
        assertFalse(s.hidesCursor(true));
        s.open(0);
        assertTrue(s.hidesCursor(true));
    }
}
