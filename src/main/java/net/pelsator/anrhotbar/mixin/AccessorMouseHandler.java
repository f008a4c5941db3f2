package net.pelsator.anrhotbar.mixin;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * MouseHandler의 마우스 좌표(xpos, ypos)를 직접 설정하기 위한 접근자
 */
@Mixin(MouseHandler.class)
public interface AccessorMouseHandler {
    /**
     * A void accessor taking one argument makes Mixin generate a setter.
     */
    @Accessor("xpos") 
    void anrhotbar$setX(double x); 
    
    @Accessor("ypos") 
    void anrhotbar$setY(double y);
}
