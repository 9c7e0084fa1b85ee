/*
 * Full-cube door that a keycard of high enough level toggles between closed and open. The OPEN
 * state property drives both the outline and the collision shape, so an open door becomes empty
 * space. The required level lives in the block entity. useItemOn compares the keycard's level to
 * it on the server and flips OPEN with a full block update. Using the door with an empty hand does
 * nothing.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.blockentity.LockedVaultDoorBlockEntity;
import com.pelsanix.industrial.escalation.item.KeycardItem;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LockedVaultDoorBlock extends BaseEntityBlock
{
    public static final MapCodec<LockedVaultDoorBlock> CODEC = simpleCodec(LockedVaultDoorBlock::new);
    /**
     * Must be registered in createBlockStateDefinition before the constructor can set it on the
     * default state.
     */
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    /**
     * Solid full-block box used for both shapes while the door is closed.
     */
    private static final VoxelShape CLOSED = box(0, 0, 0, 16, 16, 16);

    public LockedVaultDoorBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
        // New doors start closed, so a freshly placed door blocks movement until a keycard opens
        // it.
        registerDefaultState(stateDefinition.any().setValue(OPEN, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec()
    {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(OPEN);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state)
    {
        // BaseEntityBlock renders nothing by default; MODEL makes the door draw its block model.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
    {
        return new LockedVaultDoorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type)
    {
        // createTickerHelper returns a ticker only when the requested type is the vault door type,
        // and null otherwise.
        return createTickerHelper(type, EscalationBlockEntities.LOCKED_VAULT_DOOR.get(), LockedVaultDoorBlockEntity::tick);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        return state.getValue(OPEN) ? Shapes.empty() : CLOSED;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        // The empty collision shape is what lets entities pass through an open door.
        return state.getValue(OPEN) ? Shapes.empty() : CLOSED;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level,
            BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        // Any other item falls through to the normal use handling, which for this block is
        // useWithoutItem returning PASS.
        if (!(stack.getItem() instanceof KeycardItem))
        {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The client reports success; the permission check and state change happen only on the
        // server.
        if (level.isClientSide)
        {
            return ItemInteractionResult.SUCCESS;
        }

        int keyLevel = KeycardItem.securityLevel(stack);
        // The fallback requirement of 1 applies only when no vault door block entity is found at
        // the position.
        int required = 1;
        if (level.getBlockEntity(pos) instanceof LockedVaultDoorBlockEntity doorEntity)
        {
            required = doorEntity.requiredLevel();
        }

        // A level 1 card on a door that requires 2 is refused, while a level 2 card passes a
        // requirement of 1 or 2.
        if (keyLevel < required)
        {
            player.displayClientMessage(Component.literal("Access denied. Required keycard level: " + required), true);
            return ItemInteractionResult.CONSUME;
        }

        // The same keycard both unlocks and relocks, toggling whatever state the door is in.
        boolean nowOpen = !state.getValue(OPEN);
        // UPDATE_ALL notifies neighbours and sends the new state, and with it the new shape, to
        // clients.
        level.setBlock(pos, state.setValue(OPEN, nowOpen), Block.UPDATE_ALL);
        player.displayClientMessage(Component.literal(nowOpen ? "Vault door unlocked." : "Vault door locked."), true);
        return ItemInteractionResult.CONSUME;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult)
    {
        // Empty-hand use is passed on, so the door can only be toggled with a keycard.
        return InteractionResult.PASS;
    }
}
