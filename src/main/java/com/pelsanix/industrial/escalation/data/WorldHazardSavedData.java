/*
 * Persists per-level hazard state: a wind direction stored as an integer index, and a set of
 * packed siren positions. Siren changes mark the data dirty only when the set actually changes,
 * while wind changes always do. Save and load write the index as an NBT int and the positions as a
 * list of long tags.
 */
package com.pelsanix.industrial.escalation.data;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldHazardSavedData extends SavedData {
    public static final String DATA_NAME = "pelsanix_escalation_hazards";
    public static final Factory<WorldHazardSavedData> FACTORY = new Factory<>(WorldHazardSavedData::new, WorldHazardSavedData::load);

    private int windIndex;
    private final LongOpenHashSet sirens = new LongOpenHashSet();

    public static WorldHazardSavedData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    public Direction windDirection() {
        // floorMod maps any stored index, including negative or large values from setWindIndex,
        // into 0 to 3. For example, -1 becomes 3, which from2DDataValue reads as east; 0 is south,
        // 1 west and 2 north.
        return Direction.from2DDataValue(Math.floorMod(this.windIndex, 4));
    }

    public void rotateWind() {
        // Steps one quarter turn through south, west, north, east. A negative stored index still
        // ends up in the right direction because windDirection wraps it again.
        this.windIndex = (this.windIndex + 1) % 4;
        this.setDirty();
    }

    public void setWindIndex(int windIndex) {
        // Stores the raw value unchecked; wrapping happens when windDirection reads it.
        this.windIndex = windIndex;
        this.setDirty();
    }

    public void addSiren(long packedPos) {
        if (this.sirens.add(packedPos)) {
            this.setDirty();
        }
    }

    public void removeSiren(long packedPos) {
        if (this.sirens.remove(packedPos)) {
            this.setDirty();
        }
    }

    public LongArrayList sirenSnapshot() {
        // Returns a separate list, so callers can iterate it while sirens are added or removed.
        LongArrayList out = new LongArrayList(this.sirens.size());
        LongIterator iterator = this.sirens.iterator();
        while (iterator.hasNext()) {
            out.add(iterator.nextLong());
        }
        return out;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putInt("wind_index", this.windIndex);
        ListTag sirenList = new ListTag();
        for (LongIterator iterator = this.sirens.iterator(); iterator.hasNext(); ) {
            sirenList.add(LongTag.valueOf(iterator.nextLong()));
        }
        tag.put("sirens", sirenList);
        return tag;
    }

    private static WorldHazardSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        WorldHazardSavedData data = new WorldHazardSavedData();
        // getInt yields 0 when the key is absent, so data without a stored index starts with the
        // wind facing south.
        data.windIndex = tag.getInt("wind_index");
        // Only long tags come back from this list, so each cast below matches.
        ListTag sirenList = tag.getList("sirens", Tag.TAG_LONG);
        for (Tag sirenEntry : sirenList) {
            data.sirens.add(((LongTag) sirenEntry).getAsLong());
        }
        return data;
    }
}
