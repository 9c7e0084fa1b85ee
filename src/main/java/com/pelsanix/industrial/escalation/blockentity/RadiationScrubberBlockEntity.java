/*
 * Every 40 game ticks on the server, a scrubber flanked by iron blocks on four sides removes a
 * configured amount of radiation from its own chunk through RadiationManager.
 */
package com.pelsanix.industrial.escalation.blockentity;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.pelsanix.industrial.escalation.world.RadiationManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RadiationScrubberBlockEntity extends BlockEntity {
	public RadiationScrubberBlockEntity(BlockPos pos, BlockState state) {
		super(EscalationBlockEntities.RADIATION_SCRUBBER.get(), pos, state);
	}

	public static void tick(Level level, BlockPos pos, BlockState state, RadiationScrubberBlockEntity blockEntity) {
		// The cadence is fixed at 40 ticks rather than read from config. The multiblock check runs
		// only on those ticks, so removing an iron block takes effect at the next cycle.
		if (level.isClientSide || level.getGameTime() % 40L != 0L) {
			return;
		}

		if (!(level instanceof ServerLevel serverLevel) || !isValidMultiblock(level, pos)) {
			return;
		}

		// Only the scrubber's own chunk is cleansed, even when a flanking iron block sits across a
		// chunk border.
		RadiationManager.cleanseRadiation(serverLevel, new ChunkPos(pos),
			EscalationConfig.SCRUBBER_CLEANSE_PER_CYCLE.get().floatValue());
	}

	// The scrubber needs iron blocks on all four horizontal sides.
	private static boolean isValidMultiblock(Level level, BlockPos pos) {
		return level.getBlockState(pos.north()).is(Blocks.IRON_BLOCK)
			&& level.getBlockState(pos.south()).is(Blocks.IRON_BLOCK)
			&& level.getBlockState(pos.east()).is(Blocks.IRON_BLOCK)
			&& level.getBlockState(pos.west()).is(Blocks.IRON_BLOCK);
	}
}
