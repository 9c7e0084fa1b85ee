// Stand-in for the game's Level (see README, "The stand-in host"): a flat world (stone below y 64, air above) whose
// set blocks, block entities, entities and biomes live in maps and lists.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
    public static final ResourceLocation PLAINS = ResourceLocation.withDefaultNamespace("plains");
    public static final int SEA_OF_STONE_TOP = 64;
    private static final int LOADED_CHUNK_RADIUS = 10;

    public final boolean isClientSide = false;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    protected final Map<Long, BlockState> blocks = new LinkedHashMap<>();
    protected final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Map<Long, ResourceLocation> biomes = new HashMap<>();
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * Every dimension gets the overworld's -64 to 320 range here, where the game's nether spans 0
     * to 256.
     */
    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState set = blocks.get(pos.asLong());
        if (set != null) {
            return set;
        }
        return pos.getY() >= getMinBuildHeight() && pos.getY() < SEA_OF_STONE_TOP ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState();
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos.asLong());
    }

    /** Sets the block: the old state's onRemove, the new one's onPlace, then its block entity if it needs one. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags argument is ignored, where the game uses it to pick neighbour and client
        // updates.
        BlockState old = getBlockState(pos);
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight() || old.equals(state)) {
            return false;
        }
        BlockPos at = pos.immutable();
        blocks.put(at.asLong(), state);
        old.onRemove(this, at, state, false);
        state.onPlace(this, at, old, false);
        if (state.hasBlockEntity()) {
            if (getBlockEntity(at) == null) {
                addBlockEntity(((EntityBlock) state.getBlock()).newBlockEntity(at, state));
            }
        }
        return true;
    }

    protected void addBlockEntity(BlockEntity blockEntity) {
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(blockEntity.getBlockPos().asLong(), blockEntity);
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos.asLong());
        if (removed != null) {
            removed.setRemoved();
        }
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always sets air and ignores isMoving; the game puts back the block of any fluid that was
        // there.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        return !getBlockState(pos).isAir() && removeBlock(pos, false);
    }

    /** One above the highest block that is not air in the column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so any block that is not air counts for every type.
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--) {
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) {
                return y + 1;
            }
        }
        return getMinBuildHeight();
    }

    /** Nothing above the position is neither air nor replaceable. */
    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y < getMaxBuildHeight(); y++) {
            BlockState above = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!above.isAir() && !above.canBeReplaced()) {
                return false;
            }
        }
        return true;
    }

    public boolean isRainingAt(BlockPos pos) {
        // Only rain and open sky count; the game also checks the biome's precipitation.
        return raining && canSeeSky(pos);
    }

    private static long biomeCell(BlockPos pos) {
        return new BlockPos(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2).asLong();
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder.Reference<>(biomes.getOrDefault(biomeCell(pos), PLAINS), new Biome());
    }

    public void setBiome(BlockPos pos, ResourceLocation biome) {
        biomes.put(biomeCell(pos), biome);
    }

    /** A chunk is loaded while a player of this level stands within ten chunks of it. */
    public boolean hasChunk(int chunkX, int chunkZ) {
        return entities.stream().anyMatch(entity -> entity instanceof Player && !entity.isRemoved()
                && Math.abs(entity.chunkPosition().x - chunkX) <= LOADED_CHUNK_RADIUS
                && Math.abs(entity.chunkPosition().z - chunkZ) <= LOADED_CHUNK_RADIUS);
    }

    /**
     * Matches on an entity's position only, where the game tests its bounding box against the box.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return entities.stream()
                .filter(entity -> type.isInstance(entity) && !entity.isRemoved() && box.contains(entity.getX(), entity.getY(), entity.getZ()))
                .map(type::cast)
                .toList();
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        // Always true; the game can refuse an entity, such as one whose id is already in the
        // level.
        return true;
    }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf(Locale.ROOT, "[sound] %s at %s %.2f %.2f%n", sound.getLocation(), pos, volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf(Locale.ROOT, "[particle] %s at %.1f %.1f %.1f%n", particle.id(), x, y, z);
    }

    /** Removes the blocks that are not air within power blocks of the centre. */
    public void explode(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        // The source and interaction are ignored, so NONE still removes blocks; the game weighs
        // blast resistance, damages entities and drops items.
        int reach = (int) Math.ceil(power);
        BlockPos centre = BlockPos.containing(x, y, z);
        int removed = 0;
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-reach, -reach, -reach), centre.offset(reach, reach, reach))) {
            double dx = pos.getX() + 0.5D - x;
            double dy = pos.getY() + 0.5D - y;
            double dz = pos.getZ() + 0.5D - z;
            if (dx * dx + dy * dy + dz * dz <= power * power && !getBlockState(pos).isAir() && removeBlock(pos, false)) {
                removed++;
            }
        }
        System.out.printf(Locale.ROOT, "[explosion] at %.1f %.1f %.1f power %.1f, %d blocks removed%n", x, y, z, power, removed);
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK
    }
}
