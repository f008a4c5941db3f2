package net.minecraft.world.inventory;

/** Stand-in for Minecraft's ClickType: the one kind of click the mod makes. */
public enum ClickType { SWAP }
