// Stand-in for the game's Blocks (see README, "The stand-in host"): the vanilla blocks the mod and the console name.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of().replaceable().noCollission()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block IRON_BLOCK = register("iron_block", new Block(BlockBehaviour.Properties.of()));
    /** Fire stays only above a block that is neither air nor replaceable; it does not spread. */
    public static final Block FIRE = register("fire", new Block(BlockBehaviour.Properties.of().replaceable().noCollission()) {
        @Override
        protected boolean canSurvive(BlockState state, Level level, BlockPos pos) {
            BlockState below = level.getBlockState(pos.below());
            return !below.isAir() && !below.canBeReplaced();
        }
    });
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.of().noCollission().randomTicks()));

    static {
        BuiltInRegistries.BLOCK.addToTag(BlockTags.CROPS, WHEAT);
    }

    private Blocks() {
    }

    private static Block register(String path, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(path), block);
    }
}
