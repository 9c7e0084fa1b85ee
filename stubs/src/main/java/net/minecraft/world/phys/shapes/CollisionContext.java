// Stand-in for the game's CollisionContext (see README, "The stand-in host"): who asks for a shape; no one in particular here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
