package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

/** Stand-in for NeoForge's InputEvent: the mouse events the host posts while no screen is open. */
public abstract class InputEvent extends Event {
    public static final class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
        private final double scrollDeltaY;

        /**
         * Holds only the vertical delta, unlike NeoForge's fuller event.
         */
        public MouseScrollingEvent(double scrollDeltaY) { this.scrollDeltaY = scrollDeltaY; }

        public double getScrollDeltaY() { return scrollDeltaY; }
    }

    public abstract static class MouseButton extends InputEvent {
        public static final class Pre extends MouseButton implements ICancellableEvent { }
    }
}
