package net.minecraft.client.gui;

/** Stand-in for Minecraft's Font: text is only recorded, so nothing is measured. */
public final class Font { }
