/*
 * Tests HotbarSwitcher alone, without the game, on a fixed 400x240 layout at scale 100 and height
 * 50. Each test opens on slot 0, drives pointer, step, layout, autoPick and peek directly, and
 * reads slot, isOpen and due.
 */
package net.pelsator.anrhotbar.hotbar;

import static net.pelsator.anrhotbar.hotbar.HotbarSwitcher.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The switcher's rules on a 400x240 GUI at 100%: cells from x 110 (100 with the offhand), 4 rows
 *  at y 85, 111, 133, 155, 2 at 107, 133. */
class HotbarSwitcherTest {

    private static HotbarSwitcher open(boolean offhand, int rows) {
        HotbarSwitcher s = new HotbarSwitcher();
        // The arguments HotbarScreen.layout passes: width, height, scale, height setting, offhand
        // and rows.
        s.layout(400, 240, 100, 50, offhand, rows);
        s.open(0);
        return s;
    }

    @Test
    void aShapeChangeKeepsTheSlotWhereItCan() {
        HotbarSwitcher s = open(false, 4);
        // Hysteresis 0 and no cancel, so the point alone decides the cell.
        s.pointer(225, 133, 0, false, 0);
        s.layout(400, 240, 100, 50, true, 4);
        assertEquals(23, s.slot());
        s.layout(400, 240, 100, 50, true, 2);
        assertEquals(5, s.slot());
    }

    @Test
    void pointerHoldsAcrossBordersFindsRowsAfreshAndCancelsFarBelow() {
        HotbarSwitcher s = open(false, 4);
        // Nine cells of 20 centred in 400 start at 110, so x 133 is 3 into cell 1, within
        // hysteresis 4, and the highlight holds.
        assertFalse(s.pointer(133, 85, 4, true, 60));
        // x 135 is 5 in, past 4, and y 155 is row 3, so the slot becomes 3*9 + 1 = 28.
        assertTrue(s.pointer(135, 155, 4, true, 60));
        assertEquals(28, s.slot());
        // y 141 lies between rows 2 and 3; the row found stays.
        assertFalse(s.pointer(135, 141, 4, true, 60));
        // The cancel comes between y 224 and 226, about 60 below the bottom row.
        s.pointer(135, 224, 4, true, 60);
        assertTrue(s.isOpen());
        s.pointer(135, 226, 4, true, 60);
        assertFalse(s.isOpen());
        s = open(true, 2);
        // x 101 falls in the first column with the offhand shown, yet row 1 gives slot 9, not the
        // offhand.
        s.pointer(101, 133, 0, false, 0);
        assertEquals(9, s.slot());
    }

    @Test
    void stepStopsAtTheEnds() {
        HotbarSwitcher s = open(true, 4);
        // Five back from 0 reaches the offhand, which counts as a move.
        assertTrue(s.step(-5));
        assertEquals(OFFHAND, s.slot());
        s.pointer(181, 133, 0, false, 0);
        // Steps keep to the row, so nine back stops at its first slot, 18.
        s.step(-9);
        assertEquals(18, s.slot());
        assertTrue(s.step(20));
        // At the row's end a step does not move and gives false.
        assertFalse(s.step(1));
        assertEquals(26, s.slot());
    }

    @Test
    void aPickLeftOffRowZeroIsGoneForGoodAndAPeekLeavesAnOpenStrip() {
        HotbarSwitcher s = open(false, 2);
        s.autoPick(100);
        // Leaving row 0 drops the auto-pick, and returning to row 0 does not bring it back.
        s.pointer(110, 133, 0, false, 0);
        assertFalse(s.due(1000));
        s.pointer(110, 85, 0, false, 0);
        assertFalse(s.due(1000));
        // A peek on an open switcher leaves it open on its slot.
        s.peek(5, 0, 800);
        assertTrue(s.isOpen());
        assertEquals(0, s.slot());
    }
}
