package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Stand-in for NeoForge's ClientTickEvent: the host posts Post at the end of each client tick. */
public abstract class ClientTickEvent extends Event {
    /**
     * Minecraft's ClientTickEvent also has Pre.
     */
    public static final class Post extends ClientTickEvent { }
}
