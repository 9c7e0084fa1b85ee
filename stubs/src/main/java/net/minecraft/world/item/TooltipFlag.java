// Stand-in for the game's TooltipFlag (see README, "The stand-in host").
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {
    };
}
