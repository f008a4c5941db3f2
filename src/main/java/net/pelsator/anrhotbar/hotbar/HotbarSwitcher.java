package net.pelsator.anrhotbar.hotbar;

/**
 * The switcher, the whole of it.
 *
 * One row, or two, three or four: with 1 row it is the ordinary hotbar. With
 * more, the rows below are the main inventory (ids 9..35), so the pointer can
 * reach them without opening the inventory.
 * It is not an inventory: no drag and drop, no stacks, no cursor, it picks a slot.
 *
 * Coordinates are in GUI pixels: x runs across the columns from left(), each
 * cell unit() wide, y runs down the rows, each pitch() apart, and the rows
 * below the first sit one gap further down.
 */
public final class HotbarSwitcher {

    public enum State {
        CLOSED,
        /** held open, selecting. */
        OPEN,
        /** a one-off swipe: the strip shows for a moment, nothing held. */
        PEEK
    }

    /** the offhand's inventory id. */
    public static final int OFFHAND = 40;
    /** no slot. */
    public static final int NONE = -1;
    /** the hotbar row: ids 0..8, left to right. */
    public static final int SLOTS = 9;

    // vanilla's own units: a cell 20, a row pitch 22, 4 between rows.
    public static final int VANILLA_UNIT = 20;
    public static final int VANILLA_ROW = 22;
    public static final int VANILLA_GAP = 4;
    /** the most rows it shows: the hotbar plus the three main inventory rows. */
    public static final int MAX_ROWS = 4;

    private State state = State.CLOSED;

    // the strip's shape, from layout(), with the scale folded in.
    private int columns = SLOTS;
    private int rows = 1;
    private boolean offhand;
    private double left;
    private double unit = VANILLA_UNIT;
    private double pitch = VANILLA_ROW;
    private double gap = VANILLA_GAP;
    private double top;

    // the highlight: row 0 is the hotbar, 1..rows-1 the rest of the main
    // inventory, highlight is the column.
    private int highlight;
    private int row;

    // a peek's deadline.
    private long peekUntil;

    // row 0 only: the ms moment an automatic pick is due, 0 while none is set.
    private long pickAt;
    /** whether the pointer has left row 0 since opening: the cursor shows again. */
    private boolean wentDown;

    /** The strip's shape: scale%, heightPct% of screen height, the offhand
     *  slot, and rows, the hotbar plus the inventory rows shown beneath it.
     *  The highlighted slot is kept where the new shape still has it. */
    public void layout(double guiW, double guiH, int scalePct, int heightPct,
                       boolean withOffhand, int rowCount) {
        // Read this before offhand and rows change, since slot() depends on both. If the offhand
        // were turned off first, column 0 would read as slot 0 instead of OFFHAND.
        int slot = slot();
        offhand = withOffhand;
        columns = SLOTS + (offhand ? 1 : 0);
        // Clamped to 1..MAX_ROWS, so a rowCount of 0 or 9 still gives a usable strip.
        rows = Math.max(1, Math.min(MAX_ROWS, rowCount));
        // A scale below 1% counts as 1%, so unit is never 0 and the division in pointer() stays
        // defined.
        double s = Math.max(1, scalePct) / 100.0;
        unit = VANILLA_UNIT * s;
        pitch = VANILLA_ROW * s;
        gap = VANILLA_GAP * s;
        // Centred across the screen: guiW 400 with 9 columns at 100% gives left = (400 - 180) / 2
        // = 110.
        left = (guiW - columns * unit) / 2.0;
        // There is only one gap, between the hotbar and the rows beneath: 4 rows at 100% are 4 *
        // 22 + 4 = 92 high.
        double height = rows * pitch + (rows > 1 ? gap : 0);
        // heightPct places the strip's middle: guiH 240 at 50% with one row gives top = 120 - 11 =
        // 109.
        top = guiH * Math.max(0, Math.min(100, heightPct)) / 100.0 - height / 2.0;
        place(slot);
    }

    /** Into row 0 or the row a slot already sits on, so a rows change keeps it. */
    private void place(int slot) {
        // Ids 9..35 map to their row (9 to 1, 35 to 3). Hotbar ids and OFFHAND stay on row 0.
        int r = slot >= SLOTS && slot < 36 ? slot / SLOTS : 0;
        // A row the new shape lacks falls back to the same column on the hotbar: slot 30 with 2
        // rows becomes slot 3.
        if (r >= rows) { r = 0; slot %= SLOTS; }
        row = r;
        highlight = column(r == 0 ? slot : slot % SLOTS);
    }

    /** Opens on the given hotbar slot, clearing any pending pick. */
    public void open(int selected) {
        state = State.OPEN;
        // Clears the pickAt and wentDown left over from a previous open.
        pickAt = 0;
        wentDown = false;
        row = 0;
        // column() clamps the slot into 0..8, so an out-of-range selected lands on an end.
        highlight = column(selected);
    }

    /** A swipe opens it carrying its steps, so the first one moves a fresh
     *  strip rather than being spent finding it. */
    public void openBySwipe(int selected, int steps) {
        open(selected);
        // step() acts only while open, so it must follow open().
        step(steps);
    }

    /** Sets a pick due at {@code ms}: the scroll-to-open mode. Owns no clock.
     *  No-op unless open on row 0. */
    public void autoPick(long ms) { if (state == State.OPEN && row == 0) pickAt = ms; }

    /** Puts an existing pick off to a new moment {@code ms}. A pending pick is
     *  dropped anyway once the highlight leaves row 0. */
    public void putOff(long ms) { if (pickAt > 0) pickAt = ms; }

    /** Whether the set pick should fire now. Leaving row 0 cancels it. */
    public boolean due(long nowMs) {
        // The pick is cleared for good. Coming back to row 0 does not restore it; only another
        // autoPick does.
        if (row != 0) pickAt = 0;
        return state == State.OPEN && pickAt > 0 && nowMs >= pickAt;
    }

    /** Briefly shows the switcher without holding it open: a weapon swipe. A no-op
     *  while already open, so a swipe mid-selection leaves the bar it has. */
    public void peek(int selected, long nowMs, int ms) {
        // A PEEK is not OPEN, so a second swipe restarts the peek with a new deadline.
        if (state == State.OPEN) return;
        state = State.PEEK;
        row = 0;
        highlight = column(selected);
        peekUntil = nowMs + ms;
    }

    /** True while the cursor should be hidden: hide-cursor is on and the pointer
     *  has never been down into the inventory, only along the top row. Once it has
     *  gone down it stays shown, to the end of the open. */
    public boolean hidesCursor(boolean setting) { return setting && state == State.OPEN && !wentDown; }

    public State state() { return state; }

    public boolean isOpen() { return state == State.OPEN; }

    /** Whether the strip should draw at this moment. Carries the peek's timeout:
     *  the screen learns a peek ended just by asking. */
    public boolean showing(long nowMs) {
        // This is the only place a peek ends. It stays PEEK until showing() is asked at or after
        // peekUntil.
        if (state == State.PEEK && nowMs >= peekUntil) state = State.CLOSED;
        return state != State.CLOSED;
    }

    /** Two tracks: the column follows the horizontal, and with two or more rows
     *  the row follows the vertical. hysteresis pixels hold the current spot
     *  across a border, on both tracks, so a jittering pointer near an edge flips
     *  nothing. With cancelFar, a pointer further than cancelDistance above the
     *  first row or below the last one cancels. */
    public boolean pointer(double x, double y, double hysteresis, boolean cancelFar, double cancelDistance) {
        if (state != State.OPEN) return false;
        // The bounds lie half a cell width, not half a pitch, beyond the outer row centres, plus
        // cancelDistance.
        if (cancelFar && (y < rowCentreY(0) - unit / 2 - cancelDistance
                || y > rowCentreY(rows - 1) + unit / 2 + cancelDistance)) {
            cancel();
            return false;
        }
        int r = row;
        int c = highlight;
        // Once the pointer is past the row's band by more than hysteresis, the row is found afresh
        // from row 0 with no slack. Row 0 has no top border and the last row no bottom one, so a
        // pointer above or below the strip keeps the nearest end row.
        if (y < rowFrom(r) - hysteresis || y >= rowTo(r) + hysteresis) {
            r = 0;
            while (r < rows - 1 && y >= rowTo(r)) r++;
        }
        double from = left + c * unit;
        double to = from + unit;
        if (x < from - hysteresis || x >= to + hysteresis) {
            // This can fall outside the strip; the clamp below brings it back.
            c = (int) Math.floor((x - left) / unit);
        }
        // Below the hotbar, column 0 is skipped when the offhand is shown.
        c = Math.max(firstColumn(r), Math.min(columns - 1, c));
        if (r == row && c == highlight) return false;
        // Set on reaching any lower row and cleared only by open(), so the cursor stays shown
        // after returning to row 0.
        if (r != 0) wentDown = true;
        row = r;
        highlight = c;
        return true;
    }

    /** the top border of row r: halfway to the row above, none above row 0. */
    private double rowFrom(int r) { return r == 0 ? Double.NEGATIVE_INFINITY : (rowCentreY(r - 1) + rowCentreY(r)) / 2; }

    /** the bottom border of row r. */
    private double rowTo(int r) { return r == rows - 1 ? Double.POSITIVE_INFINITY : (rowCentreY(r) + rowCentreY(r + 1)) / 2; }

    /** below the hotbar the offhand column is not a slot. */
    private int firstColumn(int r) { return r > 0 && offhand ? 1 : 0; }

    public boolean step(int steps) {
        if (state != State.OPEN || steps == 0) return false;
        // Clamped, not wrapped: a step past either end stops there, and returns false if nothing
        // moved.
        int c = Math.max(firstColumn(row), Math.min(columns - 1, highlight + steps));
        if (c == highlight) return false;
        highlight = c;
        return true;
    }

    /** Commits and closes, returning the highlighted slot, or NONE when not open.
     *  OFFHAND is the offhand; a row below the hotbar gives row * 9 + column. */
    public int select() {
        if (state != State.OPEN) return NONE;
        // Closing before reading is harmless, since slot() does not read state.
        state = State.CLOSED;
        return slot();
    }

    public void cancel() { state = State.CLOSED; }

    /** The highlighted inventory id: 0..8 the hotbar, 9..35 the rest of the
     *  main inventory, OFFHAND the offhand. */
    public int slot() {
        // With the offhand shown, column 0 is OFFHAND and the rest shift by one: row 2 with
        // highlight 4 gives 2 * 9 + 3 = 21.
        int s = offhand ? (highlight == 0 ? OFFHAND : highlight - 1) : highlight;
        return row == 0 || s == OFFHAND ? s : row * SLOTS + s;
    }

    public int highlight() { return highlight; }

    public int row() { return row; }

    /** The column a slot id lands on. Hotbar ids only; the caller folds the
     *  inventory rows in with row * 9. */
    public int column(int slot) {
        // OFFHAND maps to column 0 even when no offhand column is shown, so it then lands on slot
        // 0.
        if (slot == OFFHAND) return 0;
        // Out-of-range ids clamp to an end: 12 gives the last hotbar column, not column 3, which
        // is why the caller folds rows first.
        int s = Math.max(0, Math.min(SLOTS - 1, slot));
        return offhand ? s + 1 : s;
    }

    public int columns() { return columns; }

    public int rows() { return rows; }

    public boolean hasOffhand() { return offhand; }

    public double unit() { return unit; }

    public double left() { return left; }

    /** the row-to-row pitch. */
    public double pitch() { return pitch; }

    /** the hotbar row's own centre. With one row it is the strip's line. */
    public double centreY() { return rowCentreY(0); }

    /** row r's centre. */
    public double rowCentreY(int r) { return top + (r + 0.5) * pitch + (r > 0 ? gap : 0); }

    /** column c's centre. */
    public double columnCentreX(int c) { return left + (c + 0.5) * unit; }

    /** Where the mouse starts a move from: the highlighted column. */
    public double startX() { return columnCentreX(highlight); }

    /** One and a half units above the hotbar row's centre. */
    public double startY() { return centreY() - 1.5 * unit; }

    /** The pointer's height: startY() on the hotbar row, any deeper row's own centre. */
    public double pointerY() { return row == 0 ? startY() : rowCentreY(row); }
}
