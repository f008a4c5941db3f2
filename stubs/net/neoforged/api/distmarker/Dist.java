package net.neoforged.api.distmarker;

/** Stand-in for NeoForge's Dist: which side a mod loads on. */
public enum Dist { CLIENT }
