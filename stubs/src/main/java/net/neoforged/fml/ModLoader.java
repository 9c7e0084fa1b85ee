// Stand-in for NeoForge's mod loader (see README, "The stand-in host"): finds the mod from META-INF/neoforge.mods.toml,
// builds its bus, constructs it, registers its @EventBusSubscriber classes and posts the loading events in order.
// It runs once per process; the server may then start and stop any number of times.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static ModContainer loaded;

    private ModLoader() {
    }

    public static synchronized ModContainer load() {
        if (loaded != null) {
            return loaded;
        }
        // Reading a field of each vanilla content class initialises the class, which registers all of
        // its content before any mod's.
        List.of(SoundEvents.FIRE_EXTINGUISH, MobEffects.POISON, Blocks.AIR, EntityType.PLAYER, Items.AIR);

        URL toml = ModLoader.class.getClassLoader().getResource(MODS_TOML);
        if (toml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        }
        List<Config> mods = TomlFormat.instance().createParser().parse(toml).get("mods");
        // Only the first mods entry is loaded here, while NeoForge loads every mod it finds.
        String modId = mods.get(0).get("modId");

        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> type : classesBeside(toml)) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = type;
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                subscribers.add(type);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No class annotated @Mod(\"" + modId + "\")");
        }

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        try {
            // Only a public constructor taking exactly an IEventBus and then a ModContainer is
            // found here; NeoForge also accepts other orders and subsets of such arguments.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct mod " + modId, e);
        }
        // This host is client and server at once, so subscribers for either side are registered.
        for (Class<?> type : subscribers) {
            boolean modBusSubscriber = type.getAnnotation(EventBusSubscriber.class).bus() == EventBusSubscriber.Bus.MOD;
            (modBusSubscriber ? modBus : NeoForge.EVENT_BUS).register(type);
        }

        BuiltInRegistries.LOADING_ORDER.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        modBus.post(new EntityAttributeCreationEvent(AttributeSupplier.DEFAULTS));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        Minecraft minecraft = Minecraft.getInstance();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(minecraft.rendererProviders));
        modBus.post(new RegisterMenuScreensEvent(minecraft.menuScreens));
        minecraft.createRenderers();
        loaded = container;
        return container;
    }

    /** The classes under the classpath root that holds the mods file. */
    private static List<Class<?>> classesBeside(URL toml) {
        Path root;
        try {
            root = Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IllegalStateException("The mod must be loaded from a classes folder: " + toml, e);
        }
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                if (!name.endsWith("module-info") && !name.endsWith("package-info")) {
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return classes;
    }
}
