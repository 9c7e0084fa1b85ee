/*
 * Places a security terminal whose block entity is created here, ticked through the registered
 * terminal type, and opened as a menu when a player uses the block. Only the server opens the
 * menu, writing the block position for the client's menu factory. The client just reports success
 * so the click is treated as handled.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.blockentity.SecurityTerminalBlockEntity;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SecurityTerminalBlock extends BaseEntityBlock
{
    /**
     * simpleCodec rebuilds the block from its Properties through the constructor, and codec()
     * returns it.
     */
    public static final MapCodec<SecurityTerminalBlock> CODEC = simpleCodec(SecurityTerminalBlock::new);

    public SecurityTerminalBlock(BlockBehaviour.Properties properties)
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
        // Drawn from its block model, since BaseEntityBlock's own default render shape is
        // INVISIBLE.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        return new SecurityTerminalBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
    {
        // Null for any block entity type other than the registered terminal type, so only the
        // terminal's own entity gets the static tick.
        return createTickerHelper(type, EscalationBlockEntities.SECURITY_TERMINAL.get(), SecurityTerminalBlockEntity::tick);
    }

    /**
     * Opens with or without a keycard in hand; the level buttons check for the keycard.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult)
    {
        // Only a server player opens the menu, and only when the block entity at the position is a
        // terminal; otherwise nothing happens.
        if (player instanceof ServerPlayer serverPlayer && level.getBlockEntity(pos) instanceof SecurityTerminalBlockEntity terminal)
        {
            // The position is written for the client side, which rebuilds the menu from it.
            serverPlayer.openMenu(terminal, pos);
        }
        // Success on both sides stops the click from going on to use the held item.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
