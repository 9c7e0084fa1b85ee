/*
 * Lets a player holding a coolant canister cool the first reactor found near the console. On the
 * server, a use first checks a per-player cooldown kept in the player's persistent data. It then
 * requires a canister in the main hand and scans the surrounding box for a reactor block entity.
 * On a hit it cools that reactor, uses one canister and starts the cooldown.
 */
package com.pelsanix.industrial.escalation.block;

import com.pelsanix.industrial.escalation.blockentity.NuclearReactorBlockEntity;
import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class EmergencyShutdownConsoleBlock extends Block
{
    /**
     * Persistent-data key holding the game tick when the player's cooldown ends; the key is the
     * same for every console, so one use blocks all consoles for that player.
     */
    private static final String COOLDOWN_TAG = "pelsanix_shutdown_cooldown_until";
    public static final MapCodec<EmergencyShutdownConsoleBlock> CODEC = simpleCodec(EmergencyShutdownConsoleBlock::new);

    public EmergencyShutdownConsoleBlock(BlockBehaviour.Properties properties)
    {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec()
    {
        return CODEC;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult)
    {
        // The client reports success at once; every check and effect runs only on the server.
        if (level.isClientSide)
        {
            return InteractionResult.SUCCESS;
        }

        long now = level.getGameTime();
        // getLong yields 0 for a missing key, so a player who has never used a console is not on
        // cooldown.
        long cooldownUntil = player.getPersistentData().getLong(COOLDOWN_TAG);
        if (cooldownUntil > now)
        {
            player.displayClientMessage(Component.literal("Emergency shutdown cooling down for " + (cooldownUntil - now) + " ticks."), true);
            return InteractionResult.CONSUME;
        }

        ItemStack held = player.getMainHandItem();
        if (!held.is(ModItems.COOLANT_CANISTER.get()))
        {
            player.displayClientMessage(Component.literal("Emergency shutdown requires a Coolant Canister."), true);
            return InteractionResult.CONSUME;
        }

        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        // Scans 13 by 9 by 13 positions around the console, x outermost, then y, then z, and stops
        // at the first reactor it finds.
        for (int x = -6; x <= 6; x++)
        {
            for (int y = -4; y <= 4; y++)
            {
                for (int z = -6; z <= 6; z++)
                {
                    mutable.setWithOffset(pos, x, y, z);
                    if (level.getBlockEntity(mutable) instanceof NuclearReactorBlockEntity reactor)
                    {
                        reactor.coolDown(EscalationConfig.EMERGENCY_SHUTDOWN_HEAT_REDUCTION.get());
                        held.shrink(1);

                        // Config cooldown times the global scale, rounded, with a floor of 40
                        // ticks: 200 at scale 0.5 gives 100, while 200 at scale 0.1 gives 20 and
                        // is raised to 40.
                        int cooldownTicks = Math.max(40, (int) Math.round(EscalationConfig.EMERGENCY_SHUTDOWN_COOLDOWN_TICKS.get() * EscalationConfig.ABILITY_COOLDOWN_SCALE.get()));
                        player.getPersistentData().putLong(COOLDOWN_TAG, now + cooldownTicks);

                        player.displayClientMessage(Component.literal("Emergency shutdown initiated."), true);
                        return InteractionResult.CONSUME;
                    }
                }
            }
        }

        // Reached only when the scan finds no reactor; the canister is kept and no cooldown
        // starts.
        player.displayClientMessage(Component.literal("No reactor link found."), true);
        return InteractionResult.CONSUME;
    }
}
