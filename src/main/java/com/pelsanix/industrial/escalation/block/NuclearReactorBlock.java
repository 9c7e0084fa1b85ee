/*
 * A reactor block whose behaviour lives entirely in its block entity: newBlockEntity creates it
 * and getTicker binds its static tick to the registered reactor type. The block adds no state
 * properties and no interaction of its own.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.blockentity.NuclearReactorBlockEntity;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class NuclearReactorBlock extends BaseEntityBlock
{
    /**
     * Built by simpleCodec from the Properties constructor and returned by codec().
     */
    public static final MapCodec<NuclearReactorBlock> CODEC = simpleCodec(NuclearReactorBlock::new);

    public NuclearReactorBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec()
    {
        return CODEC;
    }

    @Override
    protected RenderShape getRenderShape(BlockState state)
    {
        // Drawn from the block model, since BaseEntityBlock's own default render shape is
        // INVISIBLE.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        return new NuclearReactorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
    {
        // Returns null for any other block entity type, so only a reactor entity of the registered
        // type is ticked, on whichever side asks.
        return createTickerHelper(type, EscalationBlockEntities.NUCLEAR_REACTOR.get(), NuclearReactorBlockEntity::tick);
    }
}
