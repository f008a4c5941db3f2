package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

/** Stand-in for NeoForge's NeoForge: the game's event bus, made anew by the host at each start. */
public final class NeoForge {
    /**
     * Not final here, unlike NeoForge's.
     */
    public static IEventBus EVENT_BUS = BusBuilder.builder().build();
}
