package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.registry.ModCreativeTabs;
import com.pelsanix.industrial.registry.ModEntities;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    @TempDir
    Path world;

    @Test
    void hostLoadsTheModWithItsRegistriesSubscribersAndConfig() {
        MinecraftServer server = TestHost.start(world);
        assertNotNull(ModCreativeTabs.MAIN_TAB.get());
        assertTrue(Minecraft.getInstance().getRenderer(ModEntities.MUTATED_CREEPER.get()) instanceof CreeperRenderer);
        String out = TestHost.run(server, "summon pelsanix_industrial:mutated_skeleton 0 64 0", "entities");
        assertTrue(out.contains("pelsanix_industrial:mutated_skeleton #"), out);
        assertTrue(out.contains("health 26.0/26.0"), out);
        assertEquals(1, server.overworld().players().size());
    }
}
