// Stand-in for the game's ServerLevel (see README, "The stand-in host"): the server tick in the game's order, scheduled
// and random block ticks, saved data, and the level's blocks and time saved under <world>/<dimension>.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level {
    private final Path folder;
    private final DimensionDataStorage dataStorage;
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private int randomTickSpeed = 3;

    public ServerLevel(ResourceKey<Level> dimension, Path worldFolder) {
        super(dimension);
        // The folder is <world>/<dimension path> for every level, while the game keeps the
        // overworld at the world root and the nether in DIM-1.
        this.folder = worldFolder.resolve(dimension.location().path());
        this.dataStorage = new DimensionDataStorage(folder.resolve("data"));
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public List<ServerPlayer> players() {
        return entities.stream().filter(entity -> entity instanceof ServerPlayer && !entity.isRemoved()).map(ServerPlayer.class::cast).toList();
    }

    public void setRandomTickSpeed(int randomTickSpeed) {
        this.randomTickSpeed = randomTickSpeed;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(this));
        gameTime++;
        dayTime++;

        // Due ticks run by due time, ties in the order they were scheduled; the game also orders
        // them by tick priority, which this stub does not take.
        List<ScheduledTick> due = scheduledTicks.stream().filter(t -> t.dueTime <= gameTime)
                .sorted(Comparator.comparingLong(ScheduledTick::dueTime)).toList();
        scheduledTicks.removeAll(due);
        for (ScheduledTick scheduled : due) {
            BlockState state = getBlockState(scheduled.pos);
            if (state.is(scheduled.block)) {
                state.tick(this, scheduled.pos, random);
            }
        }

        for (Map.Entry<Long, BlockState> entry : List.copyOf(blocks.entrySet())) {
            BlockPos pos = BlockPos.of(entry.getKey());
            ChunkPos chunk = new ChunkPos(pos);
            // Each randomly ticking block that was set gets its own chance of randomTickSpeed in
            // 4096, e.g. 3/4096 at the default; the game instead picks randomTickSpeed positions
            // per 16×16×16 section, with the same expected rate, though it can pick one block
            // twice.
            if (entry.getValue().isRandomlyTicking() && getBlockState(pos).equals(entry.getValue()) && hasChunk(chunk.x, chunk.z)
                    && random.nextInt(4096) < randomTickSpeed) {
                entry.getValue().randomTick(this, pos, random);
            }
        }

        // Block entities tick here, ahead of the entities, while the game's ServerLevel ticks them
        // after the entities.
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (!blockEntity.isRemoved()) {
                tickBlockEntity(blockEntity);
            }
        }

        for (Entity entity : List.copyOf(entities)) {
            if (entity.isRemoved() || entity.level() != this) {
                continue;
            }
            if (entity instanceof ServerPlayer player) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                player.tick();
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            } else {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        BlockState state = getBlockState(blockEntity.getBlockPos());
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<T> ticker = entityBlock.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.getType());
            if (ticker != null) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }

    /** Writes the saved data, then the set blocks with their block entities, the time and the weather. */
    public void save() {
        dataStorage.save();
        CompoundTag tag = new CompoundTag();
        tag.putLong("time", gameTime);
        tag.putLong("day_time", dayTime);
        tag.putBoolean("raining", raining);
        tag.putInt("random_tick_speed", randomTickSpeed);
        ListTag blockList = new ListTag();
        blocks.forEach((packed, state) -> {
            CompoundTag entry = new CompoundTag();
            entry.putLong("pos", packed);
            entry.putString("name", String.valueOf(BuiltInRegistries.BLOCK.getKey(state.getBlock())));
            CompoundTag properties = new CompoundTag();
            state.getValues().forEach((property, value) -> properties.putString(property.getName(), value.toString()));
            entry.put("properties", properties);
            BlockEntity blockEntity = blockEntities.get(packed);
            if (blockEntity != null) {
                entry.put("block_entity", blockEntity.saveWithId(HolderLookup.Provider.EMPTY));
            }
            blockList.add(entry);
        });
        tag.put("blocks", blockList);
        ListTag biomeList = new ListTag();
        biomes.forEach((cell, biome) -> {
            CompoundTag entry = new CompoundTag();
            entry.putLong("cell", cell);
            entry.putString("biome", biome.toString());
            biomeList.add(entry);
        });
        tag.put("biomes", biomeList);
        try {
            // All of the level's blocks, biomes and time go into one uncompressed level.dat, where
            // the game spreads them over region files and the world's level.dat.
            NbtIo.write(tag, folder.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads back what save wrote, without placement hooks, as the game loads a chunk. */
    public void load() {
        CompoundTag tag;
        try {
            tag = NbtIo.read(folder.resolve("level.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (tag == null) {
            return;
        }
        gameTime = tag.getLong("time");
        dayTime = tag.getLong("day_time");
        raining = tag.getBoolean("raining");
        randomTickSpeed = tag.getInt("random_tick_speed");
        for (Tag listEntry : tag.getList("blocks", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) listEntry;
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(entry.getString("name")));
            BlockState state = block.defaultBlockState();
            for (Property<?> property : block.getStateDefinition().getProperties()) {
                state = withValue(state, property, entry.getCompound("properties").getString(property.getName()));
            }
            BlockPos pos = BlockPos.of(entry.getLong("pos"));
            blocks.put(pos.asLong(), state);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                addBlockEntity(blockEntity);
                blockEntity.loadWithComponents(entry.getCompound("block_entity"), HolderLookup.Provider.EMPTY);
            }
        }
        for (Tag listEntry : tag.getList("biomes", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) listEntry;
            biomes.put(entry.getLong("cell"), ResourceLocation.parse(entry.getString("biome")));
        }
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        T parsed = property.parse(value);
        return parsed == null ? state : state.setValue(property, parsed);
    }

    private record ScheduledTick(BlockPos pos, Block block, long dueTime) {
    }
}
