/*
 * Keeps the siren positions stored in WorldHazardSavedData in step with the world. Placing a siren
 * adds its packed position, and replacing it with another block drops that position again. Both
 * paths run only on a ServerLevel, and the saved data is fetched anew with get each time.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.data.WorldHazardSavedData;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Registers its position in the level's hazard data while it stands, so reactor warnings and meltdowns sound it.
 */
public class SirenBlock extends Block
{
    public static final MapCodec<SirenBlock> CODEC = simpleCodec(SirenBlock::new);

    public SirenBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec()
    {
        return CODEC;
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston)
    {
        // super runs first so the placement itself is unchanged. The position is stored as
        // pos.asLong(), the same key that removeSiren is given.
        super.onPlace(state, level, pos, oldState, movedByPiston);
        if (level instanceof ServerLevel serverLevel)
        {
            WorldHazardSavedData.get(serverLevel).addSiren(pos.asLong());
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston)
    {
        // A state change that keeps the siren block is not a removal, so its entry stays. Client
        // levels are skipped because the saved data is read from the server level.
        if (!state.is(newState.getBlock()) && level instanceof ServerLevel serverLevel)
        {
            WorldHazardSavedData.get(serverLevel).removeSiren(pos.asLong());
        }
        // super runs after the entry is dropped and is reached on every call, whichever branch was
        // taken.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
