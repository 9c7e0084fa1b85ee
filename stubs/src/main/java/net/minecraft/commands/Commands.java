// Stand-in for the game's commands (see README, "The stand-in host"): the console's commands, one a line, each printing
// what happens; a mistyped command or an unknown id prints an error and the console goes on.
package net.minecraft.commands;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * The game's commands run through a Brigadier dispatcher with target selectors; here the first
 * word picks a switch case, every command acts on the one player, and coordinates must be plain
 * numbers, so the game's ~ and ^ forms fail to parse.
 */
public final class Commands {
    private Commands() {
    }

    /** Runs one console line; false once the line was stop. */
    public static boolean run(MinecraftServer server, String line) {
        String[] args = line.trim().replaceFirst("^/", "").split("\\s+");
        if (args[0].isEmpty()) {
            return true;
        }
        try {
            return dispatch(server, args, line.trim());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("Error: " + (e instanceof NumberFormatException || e instanceof IndexOutOfBoundsException
                    ? "incomplete or mistyped command: " + line.trim() : e.getMessage()));
            return true;
        }
    }

    private static boolean dispatch(MinecraftServer server, String[] args, String line) {
        ServerPlayer player = server.player();
        ServerLevel level = (ServerLevel) player.level();
        switch (args[0]) {
            case "stop" -> {
                server.stop();
                System.out.println("Stopped the server");
                return false;
            }
            case "save-all" -> {
                server.saveAll();
                System.out.println("Saved the game");
            }
            case "tick" -> {
                // The game's tick command takes subcommands such as step, sprint and freeze; here
                // tick runs the given count of server ticks at once.
                int ticks = Integer.parseInt(args[1]);
                for (int i = 0; i < ticks; i++) {
                    server.tick();
                }
            }
            case "setblock" -> {
                BlockPos pos = pos(args, 1);
                Block block = lookup(BuiltInRegistries.BLOCK, args[4], "block");
                System.out.println(level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL) ? "Changed the block at " + pos : "Could not set the block");
            }
            // Unlike the game's fillbiome, there is no volume limit or replace filter, and a biome
            // id counts as known only when it is plains or a matching JSON file lies under data on
            // the class path.
            case "fillbiome" -> fillBiome(level, pos(args, 1), pos(args, 4), ResourceLocation.parse(args[7]));
            case "summon" -> summon(level, lookup(BuiltInRegistries.ENTITY_TYPE, args[1], "entity"), args);
            case "tp" -> teleport(server, player, args);
            case "time" -> {
                // Only a plain tick count is read, where the game also takes day, night, noon,
                // midnight and units such as 1d.
                long time = Long.parseLong(args[2]);
                require(args[1].equals("set"), "time set <ticks>");
                server.getAllLevels().forEach(each -> each.setDayTime(time));
                System.out.println("Set the time to " + time);
            }
            case "weather" -> {
                // The game's weather command also offers thunder and an optional duration.
                require(args[1].equals("rain") || args[1].equals("clear"), "weather rain|clear");
                server.getAllLevels().forEach(each -> each.setRaining(args[1].equals("rain")));
                System.out.println("Set the weather to " + args[1]);
            }
            case "gamerule" -> {
                require(args[1].equals("randomTickSpeed"), "gamerule randomTickSpeed <n>");
                int speed = Integer.parseInt(args[2]);
                server.getAllLevels().forEach(each -> each.setRandomTickSpeed(speed));
                System.out.println("Gamerule randomTickSpeed is now set to: " + speed);
            }
            case "gamemode" -> {
                // The game also has adventure and spectator, and a mode change there sets all
                // abilities; here only creative and survival exist, and switching sets just
                // instabuild.
                require(args[1].equals("creative") || args[1].equals("survival"), "gamemode creative|survival");
                player.getAbilities().instabuild = args[1].equals("creative");
                System.out.println("Set own game mode to " + args[1]);
            }
            // Unlike the game's give, which adds to the inventories of target players, this
            // replaces the one player's main-hand stack.
            case "give" -> equip(player, EquipmentSlot.MAINHAND, args[1], args.length > 2 ? args[2] : "1");
            case "equip" -> equip(player, EquipmentSlot.valueOf(args[1].toUpperCase(Locale.ROOT)), args[2], args.length > 3 ? args[3] : "1");
            case "sneak" -> {
                player.setShiftKeyDown(args[1].equals("on"));
                System.out.println("Sneaking: " + player.isShiftKeyDown());
            }
            case "use" -> useItem(level, player);
            case "useon" -> {
                BlockHitResult hit = new BlockHitResult(pos(args, 1), Direction.UP);
                BlockState state = level.getBlockState(hit.getBlockPos());
                ItemInteractionResult result = state.useItemOn(player.getMainHandItem(), level, player, InteractionHand.MAIN_HAND, hit);
                // The game skips these block calls when a sneaking player holds an item, and it
                // tries the item's useOn on the block before any use in the air; here both block
                // calls always run, and use follows only when both pass.
                if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && state.useWithoutItem(level, player, hit) == InteractionResult.PASS) {
                    useItem(level, player);
                }
            }
            case "tooltip" -> {
                ItemStack stack = player.getMainHandItem();
                System.out.println(stack.getHoverName().getString());
                List<Component> lines = new java.util.ArrayList<>();
                stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
                lines.forEach(each -> System.out.println("  " + each.getString()));
            }
            case "creative" -> {
                for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.values()) {
                    System.out.println(tab.getDisplayName().getString() + " (icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + ")");
                    List<ItemStack> items = tab.buildContents();
                    for (int i = 0; i < items.size(); i++) {
                        System.out.printf("  %d. %s (%s)%n", i + 1, BuiltInRegistries.ITEM.getKey(items.get(i).getItem()), items.get(i).getHoverName().getString());
                    }
                }
            }
            case "screen" -> showScreen();
            case "type" -> {
                String text = line.replaceFirst("^/?type\\s+\\S+\\s?", "");
                widget(Integer.parseInt(args[1]), EditBox.class).setValue(text);
                System.out.println("Typed \"" + text + "\"");
            }
            case "press" -> widget(Integer.parseInt(args[1]), Button.class).onPress();
            case "close" -> {
                player.closeContainer();
                System.out.println("Closed the screen");
            }
            case "frame" -> Minecraft.getInstance().frame();
            case "data" -> data(server, level, args);
            case "blocks" -> countBlocks(level, pos(args, 1), pos(args, 4));
            case "player" -> describePlayer(player);
            case "entities" -> level.getEntities().forEach(Commands::describeEntity);
            default -> throw new IllegalArgumentException("Unknown command: " + args[0]);
        }
        return true;
    }

    private static BlockPos pos(String[] args, int from) {
        return new BlockPos(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }

    private static void require(boolean condition, String usage) {
        if (!condition) {
            throw new IllegalArgumentException("Usage: " + usage);
        }
    }

    private static <T> T lookup(Registry<T> registry, String id, String what) {
        T value = registry.get(ResourceLocation.parse(id));
        if (value == null) {
            throw new IllegalArgumentException("Unknown " + what + ": " + id);
        }
        return value;
    }

    private static void fillBiome(ServerLevel level, BlockPos from, BlockPos to, ResourceLocation biome) {
        if (!biome.equals(Level.PLAINS) && Commands.class.getResource("/data/" + biome.namespace() + "/worldgen/biome/" + biome.path() + ".json") == null) {
            throw new IllegalArgumentException("Unknown biome: " + biome);
        }
        int cells = 0;
        for (int x = Math.min(from.getX(), to.getX()) >> 2; x <= Math.max(from.getX(), to.getX()) >> 2; x++) {
            for (int y = Math.min(from.getY(), to.getY()) >> 2; y <= Math.max(from.getY(), to.getY()) >> 2; y++) {
                for (int z = Math.min(from.getZ(), to.getZ()) >> 2; z <= Math.max(from.getZ(), to.getZ()) >> 2; z++) {
                    level.setBiome(new BlockPos(x << 2, y << 2, z << 2), biome);
                    cells++;
                }
            }
        }
        System.out.println(cells + " biome cells set to " + biome);
    }

    private static void summon(ServerLevel level, EntityType<?> type, String[] args) {
        Entity entity = type.create(level);
        if (entity == null) {
            throw new IllegalArgumentException("Cannot summon " + args[1]);
        }
        entity.moveTo(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]), 0.0F, 0.0F);
        if (entity instanceof Mob mob) {
            NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level));
        }
        if (entity.isRemoved()) {
            System.out.println("Summoned " + args[1] + " was replaced as it spawned");
        } else {
            level.addFreshEntity(entity);
            System.out.println("Summoned new " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " #" + entity.getId());
        }
    }

    private static void teleport(MinecraftServer server, ServerPlayer player, String[] args) {
        ResourceKey<Level> from = player.level().dimension();
        ResourceKey<Level> to = args.length > 4 ? ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(args[4])) : from;
        ServerLevel target = server.getLevel(to);
        if (target == null) {
            throw new IllegalArgumentException("Unknown dimension: " + args[4]);
        }
        player.moveTo(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]), player.getYRot(), player.getXRot());
        if (!to.equals(from)) {
            ((ServerLevel) player.level()).getEntities().remove(player);
            target.addFreshEntity(player);
            Minecraft.getInstance().level = target;
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
        }
        System.out.println("Teleported to " + args[1] + " " + args[2] + " " + args[3] + " in " + to);
    }

    private static void equip(ServerPlayer player, EquipmentSlot slot, String id, String count) {
        Item item = lookup(BuiltInRegistries.ITEM, id, "item");
        player.setItemSlot(slot, new ItemStack(item, Integer.parseInt(count)));
        System.out.println("Put " + count + " " + id + " in " + slot.name().toLowerCase(Locale.ROOT));
    }

    private static void useItem(ServerLevel level, ServerPlayer player) {
        player.setItemSlot(EquipmentSlot.MAINHAND, player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND).getObject());
    }

    private static void showScreen() {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            System.out.println("No screen is open");
            return;
        }
        GuiGraphics graphics = new GuiGraphics(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.render(graphics, 0, 0, 0.0F);
        System.out.println("Screen: " + screen.getTitle().getString());
        graphics.drawn().forEach(each -> System.out.println("  " + each));
        for (int i = 0; i < screen.widgets().size(); i++) {
            System.out.println("  [" + (i + 1) + "] " + screen.widgets().get(i));
        }
    }

    private static <T extends AbstractWidget> T widget(int number, Class<T> type) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null || number < 1 || number > screen.widgets().size() || !type.isInstance(screen.widgets().get(number - 1))) {
            throw new IllegalArgumentException("No " + type.getSimpleName() + " numbered " + number + " on the screen");
        }
        return type.cast(screen.widgets().get(number - 1));
    }

    private static void data(MinecraftServer server, ServerLevel level, String[] args) {
        if (args[1].equals("block")) {
            BlockPos pos = pos(args, 2);
            BlockEntity blockEntity = level.getBlockEntity(pos);
            System.out.println(level.getBlockState(pos) + (blockEntity == null ? "" : " " + blockEntity.saveWithId(net.minecraft.core.HolderLookup.Provider.EMPTY)));
        } else {
            require(args[1].equals("saved"), "data block x y z | data saved <name> [dimension]");
            ServerLevel target = args.length > 3 ? server.getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(args[3]))) : level;
            CompoundTag tag = target == null ? null : target.getDataStorage().describe(args[2]);
            System.out.println(tag == null ? "No saved data named " + args[2] : tag.toString());
        }
    }

    private static void countBlocks(ServerLevel level, BlockPos from, BlockPos to) {
        Map<String, Integer> counts = new TreeMap<>();
        for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
            counts.merge(String.valueOf(BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock())), 1, Integer::sum);
        }
        counts.forEach((id, count) -> System.out.println(id + ": " + count));
    }

    private static void describePlayer(ServerPlayer player) {
        System.out.printf(Locale.ROOT, "Player at %.2f %.2f %.2f in %s, health %.2f/%.1f%s%s%n", player.getX(), player.getY(), player.getZ(),
                player.level().dimension(), player.getHealth(), player.getMaxHealth(), player.getAbilities().instabuild ? ", creative" : "",
                player.isShiftKeyDown() ? ", sneaking" : "");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            System.out.println("  " + slot.name().toLowerCase(Locale.ROOT) + ": " + player.getItemBySlot(slot));
        }
        for (MobEffectInstance effect : player.getActiveEffects()) {
            System.out.println("  effect " + BuiltInRegistries.MOB_EFFECT.getKey(effect.getEffect().value()) + " amplifier " + effect.getAmplifier()
                    + ", " + effect.getDuration() + " ticks");
        }
        System.out.println("  burning: " + (player.isOnFire() ? player.getRemainingFireTicks() + " ticks" : "no"));
        System.out.println("  persistent data: " + player.getPersistentData());
    }

    private static void describeEntity(Entity entity) {
        EntityRenderer<?> renderer = Minecraft.getInstance().getRenderer(entity.getType());
        String health = entity instanceof LivingEntity living ? String.format(Locale.ROOT, ", health %.1f/%.1f", living.getHealth(), living.getMaxHealth()) : "";
        String target = entity instanceof Mob mob && mob.getTarget() != null ? ", target #" + mob.getTarget().getId() : "";
        System.out.printf(Locale.ROOT, "%s #%d at %.1f %.1f %.1f%s%s, renderer %s%n", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()), entity.getId(),
                entity.getX(), entity.getY(), entity.getZ(), health, target, renderer == null ? "none" : renderer.getClass().getSimpleName());
    }
}
