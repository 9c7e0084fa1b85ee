package com.pelsanix.industrial;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in server on a world folder, as the console does (the mod is loaded once per JVM by the host's own
 * loader), and runs console commands, returning what they printed.
 */
public final class TestHost {
    private TestHost() {
    }

    /** Starts with the given server config text (TOML, may be empty) written first, as a player edits the file. */
    public static MinecraftServer start(Path world, String serverConfig) {
        try {
            Path config = world.resolve("serverconfig").resolve("pelsanix_industrial-server.toml");
            Files.createDirectories(config.getParent());
            if (!serverConfig.isEmpty()) {
                Files.writeString(config, serverConfig);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return MinecraftServer.start(world);
    }

    public static MinecraftServer start(Path world) {
        return start(world, "");
    }

    /** Runs each command as a console line and returns all that was printed. */
    public static String run(MinecraftServer server, String... commands) {
        PrintStream original = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) {
                Commands.run(server, command);
            }
        } finally {
            System.setOut(original);
        }
        String output = captured.toString(StandardCharsets.UTF_8);
        original.print(output);
        return output;
    }
}
