// Stand-in for the game's Entity (see README, "The stand-in host"): position, facing, age, fire and persistent data.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

/**
 * Entities here have no motion or bounding box, unlike the game's; position changes only through
 * moveTo.
 */
public abstract class Entity {
    private static int nextId;

    private final int id = ++nextId;
    private final EntityType<?> type;
    private Level level;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public int tickCount;
    private int remainingFireTicks;
    private boolean removed;
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getEyeY() {
        // The eyes always sit at 0.85 of the type's height, so a player's are at 1.8 × 0.85 =
        // 1.53, not the game's 1.62.
        return y + type.getHeight() * 0.85F;
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void moveTo(BlockPos pos, float yRot, float xRot) {
        moveTo(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D, yRot, xRot);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos(blockPosition());
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public void discard() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F));
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /** Rain reaching the feet or the head; there is no water here. */
    public boolean isInWaterRainOrBubble() {
        return level.isRainingAt(blockPosition()) || level.isRainingAt(BlockPos.containing(x, y + type.getHeight(), z));
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /** One server tick: age, the blocks at the feet and the head act on it, fire burns down. */
    public void tick() {
        tickCount++;
        BlockPos feet = blockPosition();
        BlockPos head = BlockPos.containing(x, getEyeY(), z);
        level.getBlockState(feet).entityInside(level, feet, this);
        if (!head.equals(feet)) {
            level.getBlockState(head).entityInside(level, head, this);
        }
        // Burning deals no damage here, while in the game an entity that is not fire-immune takes
        // fire damage once a second.
        if (remainingFireTicks > 0) {
            remainingFireTicks--;
        }
    }
}
