package net.neoforged.fml;

import java.util.*;

/** Stand-in for NeoForge's ModContainer: what the loader hands a mod, holding its extension points. */
public final class ModContainer {
    private final Map<Class<?>, Object> points = new HashMap<>();

    public <T> void registerExtensionPoint(Class<T> point, T extension) { points.put(point, extension); }

    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable(point.cast(points.get(point))); }
}
