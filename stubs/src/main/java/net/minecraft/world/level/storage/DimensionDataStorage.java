// Stand-in for the game's DimensionDataStorage (see README, "The stand-in host"): one instance per name, loaded from
// <dimension>/data/<name>.dat or made new, written back by save when dirty.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, ignored -> {
            CompoundTag tag = readFile(name);
            return tag == null ? factory.constructor().get() : factory.deserializer().apply(tag.getCompound("data"), HolderLookup.Provider.EMPTY);
        });
    }

    /** The data's NBT as it is now, or as it was saved when nothing has asked for it since the start. */
    public CompoundTag describe(String name) {
        SavedData data = cache.get(name);
        if (data != null) {
            return data.save(new CompoundTag(), HolderLookup.Provider.EMPTY);
        }
        CompoundTag tag = readFile(name);
        return tag == null ? null : tag.getCompound("data");
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                CompoundTag file = new CompoundTag();
                file.put("data", data.save(new CompoundTag(), HolderLookup.Provider.EMPTY));
                try {
                    NbtIo.write(file, dataFolder.resolve(name + ".dat"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                data.setDirty(false);
            }
        });
    }

    private CompoundTag readFile(String name) {
        try {
            return NbtIo.read(dataFolder.resolve(name + ".dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
