// Stand-in for the game's BlockStateProperties (see README, "The stand-in host"): the shared property the mod names.
package net.minecraft.world.level.block.state.properties;

public final class BlockStateProperties {
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    private BlockStateProperties() {
    }
}
