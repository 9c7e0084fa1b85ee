// Stand-in for the game's VoxelShape (see README, "The stand-in host"): one box, or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public record VoxelShape(AABB bounds) {
    public boolean isEmpty() {
        return bounds == null;
    }
}
