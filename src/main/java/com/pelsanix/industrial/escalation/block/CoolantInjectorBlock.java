/*
 * Plain block with no behaviour of its own; its codec rebuilds it from block properties alone,
 * like any simple block.
 */
package com.pelsanix.industrial.escalation.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CoolantInjectorBlock extends Block
{
    public static final MapCodec<CoolantInjectorBlock> CODEC = simpleCodec(CoolantInjectorBlock::new);

    public CoolantInjectorBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec()
    {
        return CODEC;
    }
}
