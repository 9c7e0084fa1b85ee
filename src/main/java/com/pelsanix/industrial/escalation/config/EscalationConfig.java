/*
 * Declares the mod's adjustable settings as one NeoForge ModConfigSpec. Each public field is a
 * typed handle made by a single shared builder, and the dotted key prefixes group the entries into
 * balance, radiation, gas, missile, faction and reactor sections. Java runs static initializers in
 * textual order, so every define call runs against the builder before SPEC is built at the end.
 * The finished SPEC therefore holds every entry declared above it.
 */
package com.pelsanix.industrial.escalation.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Static-only holder; the private constructor prevents instances.
 */
public final class EscalationConfig {
    private EscalationConfig() {
    }

    /**
     * Every field initializer below appends one entry to this builder. It must stay above the
     * first define call, or the builder would still be null when those initializers run.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * The dotted key puts the entry inside a nested section, so this value sits under balance as
     * globalDamageMultiplier. defineInRange takes the key, the default, the minimum and the
     * maximum, in that order.
     */
    public static final ModConfigSpec.DoubleValue GLOBAL_DAMAGE_MULTIPLIER = BUILDER
            .comment("Global damage multiplier for escalation systems")
            .defineInRange("balance.globalDamageMultiplier", 1.0D, 0.0D, 10.0D);

    /**
     * Unlike the damage multipliers, this range starts at 0.1, so a scale of zero cannot be
     * configured.
     */
    public static final ModConfigSpec.DoubleValue ABILITY_COOLDOWN_SCALE = BUILDER
            .comment("Scales ability cooldown values")
            .defineInRange("balance.abilityCooldownScale", 1.0D, 0.1D, 10.0D);

    public static final ModConfigSpec.BooleanValue PVP_DESTRUCTIVE_ENABLED = BUILDER
            .comment("Allow escalation destructive systems to harm players")
            .define("balance.pvpDestructiveEnabled", true);

    /**
     * The 0.0 to 1.0 range treats the rate as a fraction; the default of 0.1 is ten percent.
     */
    public static final ModConfigSpec.DoubleValue TERRITORY_TAX_RATE = BUILDER
            .comment("Optional launch tax rate applied as extra fuel cost")
            .defineInRange("balance.territoryTaxRate", 0.1D, 0.0D, 1.0D);

    /**
     * The low, medium and high thresholds are each range-checked on their own, all with bounds of
     * 0 to 100000. The spec keeps no ordering between them; only the defaults of 4 < 12 < 24 put
     * them in order.
     */
    public static final ModConfigSpec.DoubleValue LOW_RADIATION_THRESHOLD = BUILDER
            .comment("Low radiation threshold")
            .defineInRange("radiation.lowThreshold", 4.0D, 0.0D, 100000.0D);

    public static final ModConfigSpec.DoubleValue MEDIUM_RADIATION_THRESHOLD = BUILDER
            .comment("Medium radiation threshold")
            .defineInRange("radiation.mediumThreshold", 12.0D, 0.0D, 100000.0D);

    public static final ModConfigSpec.DoubleValue HIGH_RADIATION_THRESHOLD = BUILDER
            .comment("High radiation threshold")
            .defineInRange("radiation.highThreshold", 24.0D, 0.0D, 100000.0D);

    public static final ModConfigSpec.DoubleValue RADIATION_DAMAGE_MULTIPLIER = BUILDER
            .comment("Radiation exposure intensity multiplier")
            .defineInRange("radiation.damageMultiplier", 1.0D, 0.0D, 10.0D);

    public static final ModConfigSpec.DoubleValue RADIATION_SPREAD_FACTOR = BUILDER
            .comment("Fraction spread to neighbors per update")
            .defineInRange("radiation.spreadFactor", 0.08D, 0.0D, 1.0D);

    public static final ModConfigSpec.DoubleValue RADIATION_DECAY_PER_CYCLE = BUILDER
            .comment("Natural chunk radiation decay per spread cycle")
            .defineInRange("radiation.decayPerCycle", 0.12D, 0.0D, 100.0D);

    /**
     * The value is in ticks with a floor of 40. At the default of 80 ticks and the standard 20
     * ticks per second, a spread update runs every 4 seconds.
     */
    public static final ModConfigSpec.IntValue RADIATION_SPREAD_INTERVAL_TICKS = BUILDER
            .comment("Chunk radiation spread update interval")
            .defineInRange("radiation.spreadIntervalTicks", 80, 40, 1200);

    /**
     * Regions are 8x8 chunks, the same grouping the radiation saved data uses when it samples one
     * chunk per region. The budget therefore counts distinct regions, not chunks.
     */
    public static final ModConfigSpec.IntValue RADIATION_REGION_BUDGET = BUILDER
            .comment("Max contaminated 8x8 regions processed per spread interval")
            .defineInRange("radiation.regionBudget", 60, 8, 2000);

    public static final ModConfigSpec.DoubleValue RADIATION_RESIDUAL_DECAY = BUILDER
            .comment("Residual player radiation decay per second")
            .defineInRange("radiation.residualDecay", 0.2D, 0.0D, 10.0D);

    public static final ModConfigSpec.DoubleValue SCRUBBER_CLEANSE_PER_CYCLE = BUILDER
            .comment("Radiation removed per scrubber cycle")
            .defineInRange("radiation.scrubberCleanse", 1.2D, 0.0D, 200.0D);

    public static final ModConfigSpec.DoubleValue MUTATION_CHANCE_SCALAR = BUILDER
            .comment("Mutation chance scaling from radiation")
            .defineInRange("radiation.mutationChanceScalar", 0.01D, 0.0D, 1.0D);

    public static final ModConfigSpec.BooleanValue ENABLE_BIOME_CORRUPTION_VISUALS = BUILDER
            .comment("Enable high-radiation chunk visual corruption effects")
            .define("radiation.enableBiomeCorruptionVisuals", true);

    public static final ModConfigSpec.BooleanValue GAS_DAMAGE_ENABLED = BUILDER
            .comment("Enable harmful gas effects")
            .define("gas.damageEnabled", true);

    public static final ModConfigSpec.DoubleValue GAS_DAMAGE_MULTIPLIER = BUILDER
            .comment("Gas effect intensity multiplier")
            .defineInRange("gas.damageMultiplier", 1.0D, 0.0D, 10.0D);

    /**
     * Shares the 40-tick floor with the radiation interval; at that default, gas updates run every
     * 2 seconds.
     */
    public static final ModConfigSpec.IntValue GAS_UPDATE_INTERVAL_TICKS = BUILDER
            .comment("Gas simulation update interval")
            .defineInRange("gas.updateIntervalTicks", 40, 40, 1200);

    public static final ModConfigSpec.IntValue GAS_UPDATE_BUDGET = BUILDER
            .comment("Max gas cells processed per gas update")
            .defineInRange("gas.updateBudget", 240, 10, 10000);

    public static final ModConfigSpec.DoubleValue GAS_DISSIPATION_CHANCE = BUILDER
            .comment("Base gas dissipation chance per update")
            .defineInRange("gas.dissipationChance", 0.08D, 0.0D, 1.0D);

    public static final ModConfigSpec.IntValue GAS_DENSITY_CAP = BUILDER
            .comment("Maximum gas density value")
            .defineInRange("gas.densityCap", 4, 1, 8);

    /**
     * The range runs from 40 ticks up to a full 24000 ticks. The default of 600 ticks is 30
     * seconds at 20 ticks per second.
     */
    public static final ModConfigSpec.IntValue WIND_SHIFT_INTERVAL_TICKS = BUILDER
            .comment("Global wind shift interval")
            .defineInRange("gas.windShiftIntervalTicks", 600, 40, 24000);

    public static final ModConfigSpec.BooleanValue MISSILES_ENABLED = BUILDER
            .comment("Enable missile launcher system")
            .define("missile.enabled", true);

    public static final ModConfigSpec.BooleanValue MISSILE_EXPLOSIONS_ENABLED = BUILDER
            .comment("Enable missile explosion impacts")
            .define("missile.explosionsEnabled", true);

    public static final ModConfigSpec.IntValue MISSILE_MAX_RANGE = BUILDER
            .comment("Maximum missile targeting range")
            .defineInRange("missile.maxRange", 1024, 64, 16000);

    /**
     * The fuel cost (1 to 16) and the fuel capacity below (1 to 64) are bounded independently of
     * each other.
     */
    public static final ModConfigSpec.IntValue MISSILE_FUEL_COST = BUILDER
            .comment("Fuel cells consumed per launch")
            .defineInRange("missile.fuelCost", 2, 1, 16);

    /**
     * The default of 120 ticks is 6 seconds at 20 ticks per second.
     */
    public static final ModConfigSpec.IntValue MISSILE_LAUNCH_COOLDOWN_TICKS = BUILDER
            .comment("Base launch cooldown in ticks")
            .defineInRange("missile.launchCooldownTicks", 120, 20, 24000);

    public static final ModConfigSpec.IntValue MISSILE_FUEL_CAPACITY = BUILDER
            .comment("Maximum fuel cells loaded into one launcher")
            .defineInRange("missile.fuelCapacity", 16, 1, 64);

    public static final ModConfigSpec.DoubleValue MISSILE_EXPLOSION_POWER = BUILDER
            .comment("Conventional missile explosion power")
            .defineInRange("missile.explosionPower", 8.0D, 0.0D, 64.0D);

    public static final ModConfigSpec.DoubleValue MISSILE_DAMAGE_MULTIPLIER = BUILDER
            .comment("Missile damage multiplier")
            .defineInRange("missile.damageMultiplier", 1.0D, 0.0D, 10.0D);

    public static final ModConfigSpec.DoubleValue DIRTY_BOMB_RADIATION_SPIKE = BUILDER
            .comment("Dirty bomb chunk radiation spike")
            .defineInRange("missile.dirtyBombRadiationSpike", 22.0D, 0.0D, 10000.0D);

    public static final ModConfigSpec.BooleanValue RESPECT_PROTECTED_CHUNKS = BUILDER
            .comment("Respect claimed/protected chunks if hooks provide it")
            .define("missile.respectProtectedChunks", true);

    public static final ModConfigSpec.BooleanValue SIEGE_WINDOWS_ENABLED = BUILDER
            .comment("Restrict destructive systems to siege windows")
            .define("faction.siegeWindowsEnabled", false);

    /**
     * Start and end hours are separate whole-hour keys from 0 to 23, with no ordering rule between
     * them in the spec.
     */
    public static final ModConfigSpec.IntValue SIEGE_WINDOW_START_HOUR = BUILDER
            .comment("Siege window start hour (0-23)")
            .defineInRange("faction.siegeWindowStartHour", 18, 0, 23);

    public static final ModConfigSpec.IntValue SIEGE_WINDOW_END_HOUR = BUILDER
            .comment("Siege window end hour (0-23)")
            .defineInRange("faction.siegeWindowEndHour", 23, 0, 23);

    public static final ModConfigSpec.BooleanValue REACTOR_MELTDOWN_ENABLED = BUILDER
            .comment("Enable reactor meltdown events")
            .define("reactor.meltdownEnabled", true);

    public static final ModConfigSpec.IntValue REACTOR_TICK_INTERVAL = BUILDER
            .comment("Reactor update interval in ticks")
            .defineInRange("reactor.tickInterval", 40, 20, 200);

    public static final ModConfigSpec.IntValue REACTOR_BASE_HEAT_GAIN = BUILDER
            .comment("Reactor heat gain per cycle")
            .defineInRange("reactor.baseHeatGain", 2, 0, 200);

    public static final ModConfigSpec.IntValue REACTOR_COOLANT_REDUCTION = BUILDER
            .comment("Heat reduced by adjacent coolant injector")
            .defineInRange("reactor.coolantReduction", 4, 0, 200);

    /**
     * Warning and meltdown heat have separate floors (100 and 200) and no enforced relation. The
     * defaults put warning at 600, which is 300 below the meltdown default of 900.
     */
    public static final ModConfigSpec.IntValue REACTOR_WARNING_HEAT = BUILDER
            .comment("Heat threshold for meltdown warning")
            .defineInRange("reactor.warningHeat", 600, 100, 100000);

    public static final ModConfigSpec.IntValue REACTOR_MELTDOWN_HEAT = BUILDER
            .comment("Heat threshold for meltdown")
            .defineInRange("reactor.meltdownHeat", 900, 200, 100000);

    public static final ModConfigSpec.DoubleValue REACTOR_SHOCKWAVE_DAMAGE = BUILDER
            .comment("Base shockwave damage on meltdown")
            .defineInRange("reactor.shockwaveDamage", 12.0D, 0.0D, 200.0D);

    public static final ModConfigSpec.DoubleValue REACTOR_MELTDOWN_RADIATION_SPIKE = BUILDER
            .comment("Chunk radiation spike caused by meltdown")
            .defineInRange("reactor.meltdownRadiationSpike", 30.0D, 0.0D, 100000.0D);

    public static final ModConfigSpec.IntValue EMERGENCY_SHUTDOWN_COOLDOWN_TICKS = BUILDER
            .comment("Emergency shutdown ability cooldown in ticks")
            .defineInRange("reactor.emergencyShutdownCooldownTicks", 600, 40, 24000);

    public static final ModConfigSpec.IntValue EMERGENCY_SHUTDOWN_HEAT_REDUCTION = BUILDER
            .comment("Heat removed by emergency shutdown")
            .defineInRange("reactor.emergencyShutdownHeatReduction", 220, 10, 2000);

    /**
     * Built last so it contains every entry defined above. A setting declared after this line
     * would run after build and be left out of the spec.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();
}
