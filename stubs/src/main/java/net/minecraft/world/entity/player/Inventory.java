// Stand-in for the game's Inventory (see README, "The stand-in host"): the player's hands and armour live on the
// player itself, so this only names its owner.
package net.minecraft.world.entity.player;

public class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
