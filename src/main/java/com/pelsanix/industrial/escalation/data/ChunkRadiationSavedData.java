/*
 * Persists per-level chunk radiation as world saved data. It holds a float per packed chunk key, a
 * set of keys that currently carry radiation, and a set of keys flagged as corrupted. Writes go
 * through setRadiation, which drops any chunk at or below 0.01 from all three collections and
 * otherwise updates the map and the contaminated set together. That keeps the contaminated set
 * equal to the map's keys. The sampling methods walk that set to hand out bounded batches, and
 * save and load round-trip everything through an NBT list of per-chunk entries.
 */
package com.pelsanix.industrial.escalation.data;

import it.unimi.dsi.fastutil.longs.Long2FloatOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;

public class ChunkRadiationSavedData extends SavedData {
    public static final String DATA_NAME = "pelsanix_escalation_radiation";
    public static final Factory<ChunkRadiationSavedData> FACTORY = new Factory<>(ChunkRadiationSavedData::new, ChunkRadiationSavedData::load);

    private final Long2FloatOpenHashMap chunkRadiation = new Long2FloatOpenHashMap();
    private final LongOpenHashSet contaminated = new LongOpenHashSet();
    private final LongOpenHashSet corrupted = new LongOpenHashSet();

    public ChunkRadiationSavedData() {
        // Missing keys then read as 0, so a chunk that was never touched reports no radiation.
        this.chunkRadiation.defaultReturnValue(0.0F);
    }

    /**
     * Returns the level's single stored instance. FACTORY either loads it from the save under
     * DATA_NAME or creates an empty one on first access.
     */
    public static ChunkRadiationSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    public float getRadiation(long chunkKey) {
        return this.chunkRadiation.get(chunkKey);
    }

    public float getRadiation(ChunkPos chunkPos) {
        return this.getRadiation(chunkPos.toLong());
    }

    public void setRadiation(long chunkKey, float value) {
        // Values at or below 0.01 count as clean. The chunk leaves the map, the contaminated set
        // and the corrupted set, so near-zero leftovers are neither kept nor sampled.
        if (value <= 0.01F) {
            this.chunkRadiation.remove(chunkKey);
            this.contaminated.remove(chunkKey);
            this.corrupted.remove(chunkKey);
            this.setDirty();
            return;
        }
        this.chunkRadiation.put(chunkKey, value);
        this.contaminated.add(chunkKey);
        this.setDirty();
    }

    public void addRadiation(long chunkKey, float delta) {
        if (delta == 0.0F) {
            return;
        }
        // The sum is clamped at zero. For example, 0.5 plus a delta of -0.495 gives 0.005, which
        // setRadiation then treats as clean and removes.
        float updated = Math.max(0.0F, this.chunkRadiation.get(chunkKey) + delta);
        this.setRadiation(chunkKey, updated);
    }

    public void cleanseRadiation(long chunkKey, float amount) {
        // Non-positive amounts are ignored, so a negative cleanse cannot add radiation.
        if (amount <= 0.0F) {
            return;
        }
        this.addRadiation(chunkKey, -amount);
    }

    public List<Long> contaminatedSample(int budget) {
        // max(1, budget) keeps the initial capacity valid when the budget is zero or negative,
        // since ArrayList rejects a negative capacity. Such a budget returns an empty list.
        List<Long> out = new ArrayList<>(Math.max(1, budget));
        int seen = 0;
        // Takes the first keys in the set's hash order rather than a random pick, so an unchanged
        // set yields the same keys on every call.
        for (LongIterator iterator = this.contaminated.iterator(); iterator.hasNext() && seen < budget; seen++) {
            out.add(iterator.nextLong());
        }
        return out;
    }

    public List<Long> contaminatedRegionSample(int regionBudget) {
        LongOpenHashSet seenRegions = new LongOpenHashSet();
        List<Long> out = new ArrayList<>(Math.max(1, regionBudget));
        // Keeps at most one chunk per 8x8 region, the first one met in hash order, until
        // regionBudget chunks are collected. For example, chunks (1,1) and (6,3) share region
        // (0,0), so only one of them is returned.
        for (LongIterator iterator = this.contaminated.iterator(); iterator.hasNext() && out.size() < regionBudget; ) {
            long chunk = iterator.nextLong();
            long region = regionKey(chunk);
            if (seenRegions.add(region)) {
                out.add(chunk);
            }
        }
        return out;
    }

    /**
     * Touches only the corrupted set; the chunk does not need to carry radiation.
     */
    public void markCorrupted(long chunkKey, boolean state) {
        if (state) {
            this.corrupted.add(chunkKey);
        } else {
            this.corrupted.remove(chunkKey);
        }
        this.setDirty();
    }

    public boolean isCorrupted(long chunkKey) {
        return this.corrupted.contains(chunkKey);
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag chunkEntries = new ListTag();
        // Iterates the radiation keys, so a corrupted flag on a chunk with no stored radiation is
        // not written.
        for (LongIterator iterator = this.chunkRadiation.keySet().iterator(); iterator.hasNext(); ) {
            long packed = iterator.nextLong();
            CompoundTag entry = new CompoundTag();
            entry.putLong("chunk", packed);
            entry.putFloat("radiation", this.chunkRadiation.get(packed));
            entry.putBoolean("corrupted", this.corrupted.contains(packed));
            chunkEntries.add(entry);
        }
        tag.put("chunks", chunkEntries);
        return tag;
    }

    private static ChunkRadiationSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        ChunkRadiationSavedData data = new ChunkRadiationSavedData();
        // Entries that are not compound tags are not returned.
        ListTag entries = tag.getList("chunks", Tag.TAG_COMPOUND);
        for (Tag listEntry : entries) {
            CompoundTag entry = (CompoundTag) listEntry;
            long packed = entry.getLong("chunk");
            float radiation = entry.getFloat("radiation");
            // Uses the same 0.01 cutoff as setRadiation, so weaker entries are dropped on load
            // while their corrupted flag is still restored.
            if (radiation > 0.01F) {
                data.chunkRadiation.put(packed, radiation);
                data.contaminated.add(packed);
            }
            if (entry.getBoolean("corrupted")) {
                data.corrupted.add(packed);
            }
        }
        return data;
    }

    // Key of the 8x8-chunk region containing the given chunk.
    private static long regionKey(long chunkKey) {
        ChunkPos chunkPos = new ChunkPos(chunkKey);
        // The arithmetic shift rounds toward negative infinity. Chunk x = -1 lands in region -1,
        // and x = 0 through 7 land in region 0.
        int regionX = chunkPos.x >> 3;
        int regionZ = chunkPos.z >> 3;
        return ChunkPos.asLong(regionX, regionZ);
    }
}
