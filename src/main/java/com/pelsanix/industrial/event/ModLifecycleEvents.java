/*
 * Supplies attribute sets for the three mutated entity types when attribute creation is posted on
 * the mod bus. Each set starts from its vanilla counterpart's defaults and overrides a few values.
 */
package com.pelsanix.industrial.event;

import com.pelsanix.industrial.registry.ModEntities;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

@EventBusSubscriber(modid = "pelsanix_industrial", bus = EventBusSubscriber.Bus.MOD)
public final class ModLifecycleEvents {
    private ModLifecycleEvents() {
    }

    @SubscribeEvent
    public static void onAttributes(EntityAttributeCreationEvent event) {
        // A later add for an attribute already in the builder replaces its base value. Here zombie
        // health becomes 30 and speed 0.29.
        event.put(
            ModEntities.MUTATED_ZOMBIE.get(),
            Zombie.createAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.29D)
                .build()
        );
        // The skeleton keeps its other vanilla attributes, with health set to 26 and attack damage
        // to 5.
        event.put(
            ModEntities.MUTATED_SKELETON.get(),
            Skeleton.createAttributes()
                .add(Attributes.MAX_HEALTH, 26.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .build()
        );
        // The creeper gets health 32 and speed 0.3 over its vanilla defaults.
        event.put(
            ModEntities.MUTATED_CREEPER.get(),
            Creeper.createAttributes()
                .add(Attributes.MAX_HEALTH, 32.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .build()
        );
    }
}
