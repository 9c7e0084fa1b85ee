/*
 * Binds the vanilla zombie, skeleton and creeper renderers to the three mutated entity types, so
 * they draw with vanilla models.
 */
package com.pelsanix.industrial.event;

import com.pelsanix.industrial.registry.ModEntities;

import net.minecraft.client.renderer.entity.CreeperRenderer;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Registered on the mod bus, where renderer registration events are posted, on the client only.
 */
@EventBusSubscriber(modid = "pelsanix_industrial", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {
    }

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor references act as factories that build one renderer per entity type when
        // renderers are created.
        event.registerEntityRenderer(ModEntities.MUTATED_ZOMBIE.get(), ZombieRenderer::new);
        event.registerEntityRenderer(ModEntities.MUTATED_SKELETON.get(), SkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.MUTATED_CREEPER.get(), CreeperRenderer::new);
    }
}
