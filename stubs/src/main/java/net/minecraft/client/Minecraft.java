// Stand-in for the game's Minecraft client (see README, "The stand-in host"): the client of the single-player game,
// whose player and level are the server's own; client ticks, menu screens and frames, with draw calls printed.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    /**
     * These are fixed values in this stub, whereas the game takes the GUI size from the window
     * size and the GUI scale.
     */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final float[] SKY_FOG = {0.7F, 0.8F, 1.0F};
    private static final List<ResourceLocation> HUD_LAYERS = List.of(VanillaGuiLayers.CAMERA_OVERLAYS, VanillaGuiLayers.CROSSHAIR,
            VanillaGuiLayers.HOTBAR, VanillaGuiLayers.CHAT);
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new LinkedHashMap<>();
    public final Map<MenuType<?>, RegisterMenuScreensEvent.ScreenConstructor<?, ?>> menuScreens = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** There is no pause menu here. */
    public boolean isPaused() {
        // Always false in this stub, unlike the game, which reports true while a single-player
        // game is paused by a pausing screen.
        return false;
    }

    /** Makes the registered renderers, as the client does when it starts. */
    public void createRenderers() {
        rendererProviders.forEach((type, provider) -> renderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    public EntityRenderer<?> getRenderer(EntityType<?> type) {
        return renderers.get(type);
    }

    public void setScreen(Screen newScreen) {
        // The game also calls removed() on the screen being replaced, which this stub skips.
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), extraData);
        RegisterMenuScreensEvent.ScreenConstructor constructor = menuScreens.get(type);
        setScreen(constructor.create(menu, player.getInventory(), title));
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            containerScreen.containerTick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** One frame: the fog colour from a plain sky, then the HUD layers, each with what was drawn on it. */
    public void frame() {
        ViewportEvent.ComputeFogColor fog = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(SKY_FOG[0], SKY_FOG[1], SKY_FOG[2]));
        System.out.printf(Locale.ROOT, "[fog] %.3f %.3f %.3f%n", fog.getRed(), fog.getGreen(), fog.getBlue());
        for (ResourceLocation layer : HUD_LAYERS) {
            GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(layer, graphics));
            NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Post(layer, graphics));
            graphics.drawn().forEach(line -> System.out.println("[gui " + layer.path() + "] " + line));
        }
    }
}
