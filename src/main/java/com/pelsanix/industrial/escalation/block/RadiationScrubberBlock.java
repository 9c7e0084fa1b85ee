/*
 * A scrubber block that only hosts its block entity: newBlockEntity creates it and getTicker binds
 * its static tick to the registered scrubber type. All scrubbing work happens in that tick, and
 * the block itself adds no state or interaction.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.blockentity.RadiationScrubberBlockEntity;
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

public class RadiationScrubberBlock extends BaseEntityBlock
{
    /**
     * simpleCodec builds this block from its Properties through the constructor, and codec()
     * returns it.
     */
    public static final MapCodec<RadiationScrubberBlock> CODEC = simpleCodec(RadiationScrubberBlock::new);

    public RadiationScrubberBlock(BlockBehaviour.Properties properties)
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
        // The model is drawn explicitly because BaseEntityBlock's own default render shape is
        // INVISIBLE.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        return new RadiationScrubberBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
    {
        // A ticker is handed out only when the type matches the registered scrubber type, with no
        // check for which side asks.
        return createTickerHelper(type, EscalationBlockEntities.RADIATION_SCRUBBER.get(), RadiationScrubberBlockEntity::tick);
    }
}
