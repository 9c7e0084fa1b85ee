/*
 * Checks the mutated zombie, skeleton and creeper on a TestHost server: their health, targeting
 * and renderers as the entities listing shows them, the damage and effects they deal the player,
 * and how often vanilla summons are swapped for them in the wasteland biome or in irradiated
 * chunks. replaced summons one mob n times and counts the replacement messages, count and mob
 * search the overworld's entities, and assertAround accepts a count within a binomial tolerance of
 * its expected rate.
 */
package com.pelsanix.industrial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelsanix.industrial.registry.ModEntities;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MobTest {
    @TempDir
    Path world;

    private static int replaced(MinecraftServer s, String summon, int n) {
        String[] cmds = new String[n];
        java.util.Arrays.fill(cmds, "summon " + summon);
        // The limit -1 keeps trailing empty strings, so a message at the very end still adds a
        // piece; pieces minus one is the number of replacements.
        return TestHost.run(s, cmds).split("was replaced as it spawned", -1).length - 1;
    }

    private static long count(MinecraftServer s, EntityType<?> type) {
        return s.overworld().getEntities().stream().filter(e -> e.getType() == type).count();
    }

    private static LivingEntity mob(MinecraftServer s, EntityType<?> type) {
        // orElseThrow fails the test when no entity of the type exists; with several, the first
        // one found is taken.
        return (LivingEntity) s.overworld().getEntities().stream().filter(e -> e.getType() == type).findFirst().orElseThrow();
    }

    private static void assertAround(double expected, int n, int actual) {
        // Binomial standard deviation: for n = 500 and a rate of 0.20 it is sqrt(500 × 0.2 × 0.8)
        // ≈ 8.94, so 4.5 of them accept counts from about 60 to 140 around the mean of 100.
        double sd = Math.sqrt(n * expected * (1 - expected));
        assertTrue(Math.abs(actual - n * expected) <= 4.5 * sd, actual + " of " + n + ", expected rate " + expected);
    }

    @Test
    void mutatedMobsHaveTheirStatsRenderersAndAttacks() {
        MinecraftServer s = TestHost.start(world);
        // Each mob's listed target is matched against this player id.
        int id = s.player().getId();
        String out = TestHost.run(s, "summon pelsanix_industrial:mutated_zombie 3 64 3", "summon pelsanix_industrial:mutated_skeleton -3 64 3",
                "summon pelsanix_industrial:mutated_creeper 3 64 -3", "tick 40", "entities", "player");
        assertTrue(out.contains("health 30.0/30.0, target #" + id + ", renderer ZombieRenderer"), out);
        assertTrue(out.contains("health 26.0/26.0, target #" + id + ", renderer SkeletonRenderer"), out);
        assertTrue(out.contains("health 32.0/32.0, target #" + id + ", renderer CreeperRenderer"), out);
        assertTrue(out.contains("effect pelsanix_industrial:radiation_sickness amplifier 0, 80 ticks"), out);
        assertEquals(15f, s.player().getHealth(), 1e-4f); // one arrow at (2 + 0.5) x 2
        assertTrue(s.player().isOnFire());
        assertEquals(0.29, mob(s, ModEntities.MUTATED_ZOMBIE.get()).getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        LivingEntity creeper = mob(s, ModEntities.MUTATED_CREEPER.get());
        assertEquals(0.3, creeper.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertTrue(creeper instanceof Creeper);
        out = TestHost.run(s, "tick 200", "player");
        // The 80-tick sickness seen earlier would have run out within 200 ticks, so finding it
        // again shows it has been applied anew.
        assertTrue(out.contains("effect pelsanix_industrial:radiation_sickness"), "zombie's target no longer sick: " + out);
    }

    @Test
    void wastelandSpawnsAreReplacedByMutatedKinds() {
        MinecraftServer s = TestHost.start(world);
        // The filled box covers blocks 0 to 15 in x and z, the chunk holding the summon point 8 64
        // 8.
        TestHost.run(s, "fillbiome 0 60 0 15 70 15 pelsanix_industrial:contaminated_wasteland");
        int zombies = replaced(s, "minecraft:zombie 8 64 8", 500);
        int skeletons = replaced(s, "minecraft:skeleton 8 64 8", 500);
        int creepers = replaced(s, "minecraft:creeper 8 64 8", 500);
        assertAround(0.20, 500, zombies);
        assertAround(0.18, 500, skeletons);
        assertAround(0.12, 500, creepers);
        // Each replacement leaves exactly one mutated mob, and no other mutated mobs appear.
        assertEquals(zombies, count(s, ModEntities.MUTATED_ZOMBIE.get()));
        assertEquals(skeletons, count(s, ModEntities.MUTATED_SKELETON.get()));
        assertEquals(creepers, count(s, ModEntities.MUTATED_CREEPER.get()));
        // x 40, z 40 lies outside the filled box, and nothing has irradiated its chunk, so no
        // spawn is replaced.
        assertEquals(0, replaced(s, "minecraft:zombie 40 64 40", 300)); // plains, no radiation
    }

    @Test
    void irradiatedChunksMutateSpawnsWithChanceRadiationTimesScalarCappedAt35Percent() {
        MinecraftServer s = TestHost.start(world);
        // At 10 rads chunk (0, 0) gives the 0.10 rate checked below; 100 rads in chunk (5, 5)
        // would give 1.0 at the same scalar, but the rate is capped at 0.35.
        RadiationTest.irradiate(s, 0, 0, 10f);
        RadiationTest.irradiate(s, 5, 5, 100f);
        assertAround(0.10, 500, replaced(s, "minecraft:zombie 8 64 8", 500));
        // Block 88 lies in chunk 5 on both axes, the chunk given 100 rads.
        int zombies = replaced(s, "minecraft:zombie 88 64 88", 500);
        assertAround(0.35, 500, zombies);
        int creepers = replaced(s, "minecraft:creeper 88 64 88", 300);
        assertAround(0.35, 300, creepers);
        assertEquals(creepers, count(s, ModEntities.MUTATED_CREEPER.get()));
        // Summoning a mutated kind directly gives no replacement.
        assertEquals(0, replaced(s, "pelsanix_industrial:mutated_zombie 88 64 88", 100));
    }
}
