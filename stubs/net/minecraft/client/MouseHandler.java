/*
 * The pointer position, with the accessor's setters built in.
 */
package net.minecraft.client;

import net.pelsator.anrhotbar.mixin.AccessorMouseHandler;

/** Stand-in for Minecraft's MouseHandler as Mixin leaves it once anrhotbar.mixins.json is applied:
 *  the pointer in window pixels, with the accessor's setters merged in. */
public final class MouseHandler implements AccessorMouseHandler {
    private double xpos;
    private double ypos;

    public double xpos() { return xpos; }

    public double ypos() { return ypos; }

    @Override
    public void anrhotbar$setX(double x) { xpos = x; }

    @Override
    public void anrhotbar$setY(double y) { ypos = y; }
}
