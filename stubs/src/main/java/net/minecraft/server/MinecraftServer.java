// Stand-in for the game's integrated server (see README, "The stand-in host"): loads the mod once, then per start the
// server config, the two levels, the world folder and the player; ticks, saves and stops.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Path worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final ServerPlayer player;

    private MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        ModContainer mod = ModLoader.load();
        for (ModConfig config : mod.getConfigs()) {
            if (config.type() == ModConfig.Type.SERVER) {
                config.spec().load(worldFolder.resolve("serverconfig").resolve(mod.getModId() + "-server.toml"));
            }
        }
        // Only these two levels exist, so getLevel gives null for any other dimension, the game's
        // end among them.
        for (ResourceKey<Level> dimension : new ResourceKey[] {Level.OVERWORLD, Level.NETHER}) {
            ServerLevel level = new ServerLevel(dimension, worldFolder);
            level.load();
            levels.put(dimension, level);
        }
        player = loadPlayer();
        // The client is handed the server's own player and level objects, where the game's client
        // holds a separate LocalPlayer and ClientLevel.
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.player = player;
        minecraft.level = player.level();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static MinecraftServer start(Path worldFolder) {
        return new MinecraftServer(worldFolder);
    }

    public ServerPlayer player() {
        return player;
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    /** One server tick for each level, menus that are no longer valid closed, then one client tick. */
    public void tick() {
        levels.values().forEach(ServerLevel::tick);
        if (player.containerMenu != null && !player.containerMenu.stillValid(player)) {
            player.closeContainer();
        }
        // The client ticks on this thread right after the levels, while in the game the integrated
        // server runs on its own thread.
        Minecraft.getInstance().tick();
    }

    public void saveAll() {
        levels.values().forEach(ServerLevel::save);
        CompoundTag tag = new CompoundTag();
        // The whole player goes to one player.dat at the world root, with no rotation or inventory
        // beyond the equipment slots, so loadPlayer puts yaw and pitch at zero; the game keeps a
        // file per player under playerdata.
        tag.putString("dimension", player.level().dimension().location().toString());
        tag.putDouble("x", player.getX());
        tag.putDouble("y", player.getY());
        tag.putDouble("z", player.getZ());
        tag.putFloat("health", player.getHealth());
        tag.putBoolean("creative", player.getAbilities().instabuild);
        CompoundTag equipment = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot.name(), player.getItemBySlot(slot).saveOptional(HolderLookup.Provider.EMPTY));
        }
        tag.put("equipment", equipment);
        ListTag effects = new ListTag();
        for (MobEffectInstance effect : player.getActiveEffects()) {
            CompoundTag entry = new CompoundTag();
            entry.putString("id", String.valueOf(BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value())));
            entry.putInt("duration", effect.getDuration());
            entry.putInt("amplifier", effect.getAmplifier());
            entry.putBoolean("ambient", effect.isAmbient());
            entry.putBoolean("visible", effect.isVisible());
            effects.add(entry);
        }
        tag.put("effects", effects);
        tag.put("persistent", player.getPersistentData().copy());
        try {
            NbtIo.write(tag, worldFolder.resolve("player.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        saveAll();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.player = null;
        minecraft.level = null;
    }

    private ServerPlayer loadPlayer() {
        CompoundTag tag;
        try {
            tag = NbtIo.read(worldFolder.resolve("player.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (tag == null) {
            ServerPlayer fresh = new ServerPlayer(overworld());
            fresh.moveTo(0.5D, Level.SEA_OF_STONE_TOP, 0.5D, 0.0F, 0.0F);
            overworld().addFreshEntity(fresh);
            return fresh;
        }
        ServerLevel level = levels.get(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("dimension"))));
        ServerPlayer loaded = new ServerPlayer(level);
        loaded.moveTo(tag.getDouble("x"), tag.getDouble("y"), tag.getDouble("z"), 0.0F, 0.0F);
        loaded.setHealth(tag.getFloat("health"));
        loaded.getAbilities().instabuild = tag.getBoolean("creative");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            loaded.setItemSlot(slot, ItemStack.parseOptional(HolderLookup.Provider.EMPTY, tag.getCompound("equipment").getCompound(slot.name())));
        }
        for (Tag listEntry : tag.getList("effects", Tag.TAG_COMPOUND)) {
            CompoundTag entry = (CompoundTag) listEntry;
            loaded.addEffect(new MobEffectInstance(Holder.direct(BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.parse(entry.getString("id")))),
                    entry.getInt("duration"), entry.getInt("amplifier"), entry.getBoolean("ambient"), entry.getBoolean("visible")));
        }
        CompoundTag persistent = tag.getCompound("persistent");
        persistent.getAllKeys().forEach(key -> loaded.getPersistentData().put(key, persistent.get(key)));
        level.addFreshEntity(loaded);
        return loaded;
    }
}
