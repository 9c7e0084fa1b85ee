/*
 * Registers three mutated mob types in the MONSTER category, each built from its class constructor
 * and given its own hitbox size.
 */
package com.pelsanix.industrial.registry;

import com.pelsanix.industrial.entity.MutatedCreeper;
import com.pelsanix.industrial.entity.MutatedSkeleton;
import com.pelsanix.industrial.entity.MutatedZombie;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "pelsanix_industrial");

    /**
     * sized takes hitbox width and then height in blocks. All three mobs share a width of 0.6, and
     * their heights of 1.95, 1.99 and 1.7 set how tall each collision box stands.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MutatedZombie>> MUTATED_ZOMBIE =
            ENTITY_TYPES.register("mutated_zombie", () ->
                    EntityType.Builder.of(MutatedZombie::new, MobCategory.MONSTER)
                            .sized(0.6F, 1.95F)
                            .build("mutated_zombie"));

    /**
     * As with the other two types, the argument to build repeats the registry path.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MutatedSkeleton>> MUTATED_SKELETON =
            ENTITY_TYPES.register("mutated_skeleton", () ->
                    EntityType.Builder.of(MutatedSkeleton::new, MobCategory.MONSTER)
                            .sized(0.6F, 1.99F)
                            .build("mutated_skeleton"));

    public static final DeferredHolder<EntityType<?>, EntityType<MutatedCreeper>> MUTATED_CREEPER =
            ENTITY_TYPES.register("mutated_creeper", () ->
                    EntityType.Builder.of(MutatedCreeper::new, MobCategory.MONSTER)
                            .sized(0.6F, 1.7F)
                            .build("mutated_creeper"));

    /**
     * Private constructor, since the class only holds static registry fields.
     */
    private ModEntities() {
    }
}
