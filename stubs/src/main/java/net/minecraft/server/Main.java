// Stand-in for the game's server entry point (see README, "The stand-in host"): the console. One command a line from
// standard input; it ends, saving the world, on stop or at the end of input. World folder: run/world, or the argument.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.commands.Commands;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        Path world = Path.of(args.length > 0 ? args[0] : "run/world");
        MinecraftServer server = MinecraftServer.start(world);
        System.out.println("World " + world + " loaded; type commands, one a line (stop to end).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!Commands.run(server, line)) {
                return;
            }
        }
        Commands.run(server, "stop");
    }
}
