/*
 * Tracks a reactor's heat on the server and hands warning and meltdown events to
 * ReactorMeltdownManager. The static tick raises heat on a configured interval and lowers it when
 * a coolant injector touches any face. coolDown lets other code drain heat. Both paths re-arm the
 * warning flag once heat falls under the warning threshold. Heat and the flag are saved to NBT, so
 * a reload resumes the same state.
 */
package com.pelsanix.industrial.escalation.blockentity;

import com.pelsanix.industrial.escalation.config.EscalationConfig;
import com.pelsanix.industrial.escalation.reactor.ReactorMeltdownManager;
import com.pelsanix.industrial.escalation.registry.EscalationBlockEntities;
import com.pelsanix.industrial.escalation.registry.EscalationBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class NuclearReactorBlockEntity extends BlockEntity {
	private int heat;
	private boolean warningTriggered;

	public NuclearReactorBlockEntity(BlockPos pos, BlockState state) {
		super(EscalationBlockEntities.NUCLEAR_REACTOR.get(), pos, state);
	}

	public int heat() {
		return heat;
	}

	/**
	 * Negative amounts are clamped to zero, so this can only lower heat, and the result never
	 * drops below zero; for example, heat 50 with amount 80 gives 0.
	 */
	public void coolDown(int amount) {
		heat = Math.max(0, heat - Math.max(0, amount));
		if (heat < EscalationConfig.REACTOR_WARNING_HEAT.get()) {
			warningTriggered = false;
		}
		setChanged();
	}

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		this.heat = tag.getInt("heat");
		this.warningTriggered = tag.getBoolean("warning_triggered");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("heat", heat);
		tag.putBoolean("warning_triggered", warningTriggered);
	}

	public static void tick(Level level, BlockPos pos, BlockState state, NuclearReactorBlockEntity blockEntity) {
		int interval = EscalationConfig.REACTOR_TICK_INTERVAL.get();
		// Runs only on the server and only on game ticks that are a multiple of the interval; an
		// interval of zero or less stops the reactor rather than dividing by zero. For example,
		// interval 20 runs at ticks 0, 20, 40 and so on.
		if (level.isClientSide || interval <= 0 || level.getGameTime() % interval != 0L || !(level instanceof ServerLevel serverLevel)) {
			return;
		}

		// Gain is applied before coolant, and the clamp follows both, so a coolant reduction
		// larger than the gain leaves heat at 0 instead of negative.
		blockEntity.heat += EscalationConfig.REACTOR_BASE_HEAT_GAIN.get();
		if (hasAdjacentCoolantInjector(level, pos)) {
			blockEntity.heat -= EscalationConfig.REACTOR_COOLANT_REDUCTION.get();
		}
		blockEntity.heat = Math.max(0, blockEntity.heat);

		int warningHeat = EscalationConfig.REACTOR_WARNING_HEAT.get();
		int meltdownHeat = EscalationConfig.REACTOR_MELTDOWN_HEAT.get();

		// The warning fires once per climb: falling under it re-arms it, as coolDown does. The flag
		// is saved, so a reload does not repeat it.
		if (blockEntity.heat < warningHeat) {
			blockEntity.warningTriggered = false;
		}
		if (!blockEntity.warningTriggered && blockEntity.heat >= warningHeat) {
			blockEntity.warningTriggered = true;
			ReactorMeltdownManager.issueWarning(serverLevel, pos, blockEntity.heat);
		}

		// Meltdown is checked after the warning, so a single step that jumps from below the
		// warning straight past meltdown still issues the warning first. Heat then resets to 0 and
		// the warning re-arms.
		if (blockEntity.heat >= meltdownHeat) {
			ReactorMeltdownManager.triggerMeltdown(serverLevel, pos, blockEntity.heat);
			blockEntity.heat = 0;
			blockEntity.warningTriggered = false;
		}

		blockEntity.setChanged();
	}

	private static boolean hasAdjacentCoolantInjector(Level level, BlockPos pos) {
		// All six faces count, including up and down; one injector is enough, and extra injectors
		// do not stack.
		for (Direction direction : Direction.values()) {
			if (level.getBlockState(pos.relative(direction)).is(EscalationBlocks.COOLANT_INJECTOR.get())) {
				return true;
			}
		}
		return false;
	}
}
