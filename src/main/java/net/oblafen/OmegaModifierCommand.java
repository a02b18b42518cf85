/*
 * Adds the `/jjcmod modifier` command tree and a built-in modifier that feeds per-entity stat
 * values into `ModifierSystem`. Two kinds of modifier exist side by side. Global ones are
 * anonymous `IJJCGlobalModifier` objects registered under a user-chosen id. Entity-specific ones
 * are floats stored in each living entity's persistent data under `jjcmod.mod.<stat>`, read back
 * by the modifier that `registerNbtReader` installs. `register` installs that reader first, and
 * `executeGlobalClear` installs it again after wiping the system, so stored entity values keep
 * being read.
 */
package net.oblafen;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.List;

import net.ellazo.modifier.IJJCGlobalModifier;
import net.ellazo.modifier.ModifierSystem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class OmegaModifierCommand {

    /**
     * Single list of supported stats: it produces one literal per stat under entity
     * set/remove/detect, validates the stat in global add, and drives entity clear. Each name must
     * also match the strings tested in the reader, in `executeGlobalAdd` and in `getDefaultValue`.
     */
    private static final List<String> STATS = List.of("damage", "black_flash", "rct_eff");
    /**
     * Only offers completions for the global add stat argument; any word is still accepted there,
     * which is why `executeGlobalAdd` checks the stat again.
     */
    private static final SuggestionProvider<CommandSourceStack> STAT_SUGGESTIONS = (ctx, builder) -> {
        return SharedSuggestionProvider.m_82970_(STATS, builder);
    };

    /**
     * The reader is registered before the commands exist, so values set with `entity set` take
     * effect without any global command having run.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        registerNbtReader();

        // The `requires` predicate sits on the root `jjcmod` literal, so it gates every child node
        // beneath `modifier`.
        dispatcher.register(
            Commands.m_82127_("jjcmod")
                .requires(source -> source.m_6761_(2))
                .then(
                    Commands.m_82127_("modifier")
                        .then(buildGlobalNode())
                        .then(buildEntityNode())
                )
        );
    }


    /**
     * Registers under the fixed id `jjcmod_entity_specific`; it is called both on startup and
     * after a global clear.
     */
    private static void registerNbtReader() {
        // Reads per-entity modifier values stored in the entity's persistent data
        ModifierSystem.registerModifier("jjcmod_entity_specific", new IJJCGlobalModifier() {
            @Override public int getPriority() { return 100; }
            
            // Returns the stored float when the key is present, otherwise the neutral default. For
            // example, an entity with no `jjcmod.mod.damage` entry yields 1.0, while one set to
            // 2.5 yields 2.5. The three overrides below use defaults of 1.0 for multipliers and
            // 0.0 for the black flash bonus.
            private float getFloat(LivingEntity e, String stat, float def) {
                String key = "jjcmod.mod." + stat;
                return e.getPersistentData().m_128441_(key) ? e.getPersistentData().m_128457_(key) : def;
            }

            @Override public float getDamageMultiplier(LivingEntity e, boolean w) { return getFloat(e, "damage", 1.0f); }
            @Override public double getBlackFlashChanceBonus(LivingEntity e) { return getFloat(e, "black_flash", 0.0f); }
            @Override public float getRctEfficiencyMult(LivingEntity e) { return getFloat(e, "rct_eff", 1.0f); }
        });
    }

    /**
     * Grammar: `global add <id> <stat> <value> [silent]`, `global remove <id> [silent]`, `global
     * list`, `global clear [silent]`. Each optional trailing bool node re-enters the same executor
     * with that flag, and the shorter form passes false.
     */
    private static ArgumentBuilder<CommandSourceStack, ?> buildGlobalNode() {
        return Commands.m_82127_("global")
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("id", StringArgumentType.word())
                    .then(Commands.m_82129_("stat", StringArgumentType.word())
                        .suggests(STAT_SUGGESTIONS)
                        .then(Commands.m_82129_("value", FloatArgumentType.floatArg())
                            .executes(ctx -> executeGlobalAdd(ctx, false))
                            .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                                .executes(ctx -> executeGlobalAdd(ctx, BoolArgumentType.getBool(ctx, "silent")))
                            )
                        )
                    )
                )
            )
            .then(Commands.m_82127_("remove")
                .then(Commands.m_82129_("id", StringArgumentType.word())
                    .executes(ctx -> executeGlobalRemove(ctx, false))
                    .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                        .executes(ctx -> executeGlobalRemove(ctx, BoolArgumentType.getBool(ctx, "silent")))
                    )
                )
            )
            .then(Commands.m_82127_("list")
                .executes(OmegaModifierCommand::executeGlobalList)
            )
            .then(Commands.m_82127_("clear")
                .executes(ctx -> executeGlobalClear(ctx, false))
                .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                    .executes(ctx -> executeGlobalClear(ctx, BoolArgumentType.getBool(ctx, "silent")))
                )
            );
    }

    private static ArgumentBuilder<CommandSourceStack, ?> buildEntityNode() {
        LiteralArgumentBuilder<CommandSourceStack> entityNode = Commands.m_82127_("entity");
        LiteralArgumentBuilder<CommandSourceStack> setNode = Commands.m_82127_("set");
        LiteralArgumentBuilder<CommandSourceStack> removeNode = Commands.m_82127_("remove");
        LiteralArgumentBuilder<CommandSourceStack> detectNode = Commands.m_82127_("detect");

        // Each pass adds one stat branch to each of the three shared nodes. The lambdas capture
        // that pass's `stat`, so each executor is bound to its own key.
        for (String stat : STATS) {
            // SET
            setNode.then(Commands.m_82127_(stat)
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                    .then(Commands.m_82129_("value", FloatArgumentType.floatArg())
                        .executes(ctx -> executeEntitySet(ctx, stat, false))
                        .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                            .executes(ctx -> executeEntitySet(ctx, stat, BoolArgumentType.getBool(ctx, "silent")))
                        )
                    )
                )
            );

            // REMOVE
            removeNode.then(Commands.m_82127_(stat)
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                    .executes(ctx -> executeEntityRemove(ctx, stat, false))
                    .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                        .executes(ctx -> executeEntityRemove(ctx, stat, BoolArgumentType.getBool(ctx, "silent")))
                    )
                )
            );

            // DETECT
            detectNode.then(Commands.m_82127_(stat)
                .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                    .executes(ctx -> executeEntityDetect(ctx, stat, false))
                    .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                        .executes(ctx -> executeEntityDetect(ctx, stat, BoolArgumentType.getBool(ctx, "silent")))
                    )
                )
            );
        }

        // CLEAR (ALL)
        entityNode.then(setNode)
                .then(removeNode)
                .then(detectNode)
                .then(Commands.m_82127_("clear")
                    .then(Commands.m_82129_("targets", EntityArgument.m_91460_())
                        .executes(ctx -> executeEntityClear(ctx, false))
                        .then(Commands.m_82129_("silent", BoolArgumentType.bool())
                            .executes(ctx -> executeEntityClear(ctx, BoolArgumentType.getBool(ctx, "silent")))
                        )
                    )
                );

        return entityNode;
    }

    // --- GLOBAL LOGIC ---
    private static int executeGlobalAdd(CommandContext<CommandSourceStack> ctx, boolean silent) {
        // `id` and `stat` are single words; `value` is any float, with no range check.
        String id = StringArgumentType.getString(ctx, "id");
        String stat = StringArgumentType.getString(ctx, "stat");
        float val = FloatArgumentType.getFloat(ctx, "value");
        
        // An unknown stat sends an error to the source and returns 0, so nothing is registered.
        if (!STATS.contains(stat)) {
            ctx.getSource().m_81352_(Component.m_237113_("§c[JJCMod] §fUnknown stat: §e" + stat));
            return 0;
        }
        
        // The modifier captures `stat` and `val` and affects only that one stat; the other two
        // return neutral values. For example, `add boost damage 1.5` gives a damage multiplier of
        // 1.5, a black flash bonus of 0.0 and an RCT multiplier of 1.0. No priority is overridden
        // here, unlike the reader.
        ModifierSystem.registerModifier(id, new IJJCGlobalModifier() {
            @Override public float getDamageMultiplier(LivingEntity e, boolean w) { return stat.equals("damage") ? val : 1.0f; }
            @Override public double getBlackFlashChanceBonus(LivingEntity e) { return stat.equals("black_flash") ? val : 0.0f; }
            @Override public float getRctEfficiencyMult(LivingEntity e) { return stat.equals("rct_eff") ? val : 1.0f; }
        });
        if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fAdded global modifier: §e" + id + " §f[" + stat + " = " + val + "]"), true);
        return 1;
    }

    private static int executeGlobalRemove(CommandContext<CommandSourceStack> ctx, boolean silent) {
        String id = StringArgumentType.getString(ctx, "id");
        // No check is made that the id exists, and success (1) is returned either way.
        ModifierSystem.removeModifier(id);
        if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fRemoved global modifier: §e" + id), true);
        return 1;
    }

    private static int executeGlobalList(CommandContext<CommandSourceStack> ctx) {
        // Prints whatever ids the system reports, which includes the reader's own id.
        ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fActive Modifiers: §6" + ModifierSystem.getAllModifierIds().toString()), false);
        return 1;
    }

    private static int executeGlobalClear(CommandContext<CommandSourceStack> ctx, boolean silent) {
        // Clears every registered modifier, the entity reader included.
        ModifierSystem.clearAll();
        registerNbtReader(); // Need to re-register our NBT reader after clear
        if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fCleared all global modifiers."), true);
        return 1;
    }

    // --- ENTITY LOGIC ---
    private static int executeEntitySet(CommandContext<CommandSourceStack> ctx, String stat, boolean silent) throws CommandSyntaxException {
        // Only `LivingEntity` targets are written; other entities are skipped and left out of the
        // returned count.
        Collection<? extends Entity> targets = EntityArgument.m_91461_(ctx, "targets");
        float value = FloatArgumentType.getFloat(ctx, "value");
        String key = "jjcmod.mod." + stat;
        int count = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                // Overwrites any earlier value for this stat. The key format must stay identical
                // to the one in the reader's `getFloat`.
                living.getPersistentData().m_128350_(key, value);
                if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fSet §e" + stat + " §ffor §b" + living.m_5446_().getString() + " §fto §6" + value), false);
                count++;
            }
        }
        return count;
    }

    private static int executeEntityRemove(CommandContext<CommandSourceStack> ctx, String stat, boolean silent) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.m_91461_(ctx, "targets");
        String key = "jjcmod.mod." + stat;
        int count = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                // The entity is counted whether or not it had a value, since presence is not
                // checked.
                living.getPersistentData().m_128473_(key);
                if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fRemoved §e" + stat + " §fmodifier from §b" + living.m_5446_().getString()), false);
                count++;
            }
        }
        return count;
    }

    private static int executeEntityDetect(CommandContext<CommandSourceStack> ctx, String stat, boolean silent) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.m_91461_(ctx, "targets");
        String key = "jjcmod.mod." + stat;
        int count = 0;
        // Matches the fallback the reader uses, so the reported value equals what the modifier
        // system receives.
        float def = getDefaultValue(stat);

        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                // The same present-or-default lookup as the reader's `getFloat`. With `silent`
                // true, the value is computed but not shown, and only the count is returned.
                float val = living.getPersistentData().m_128441_(key) ? living.getPersistentData().m_128457_(key) : def;
                if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fDetected §e" + stat + " §ffor §b" + living.m_5446_().getString() + " §fas: §6" + val), false);
                count++;
            }
        }
        return count;
    }

    private static int executeEntityClear(CommandContext<CommandSourceStack> ctx, boolean silent) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.m_91461_(ctx, "targets");
        int count = 0;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                // Removes every key listed in `STATS`, so a stat added to that list is cleared
                // here without any further change.
                for (String stat : STATS) {
                    living.getPersistentData().m_128473_("jjcmod.mod." + stat);
                }
                if (!silent) ctx.getSource().m_288197_(() -> Component.m_237113_("§a[JJCMod] §fCleared all entity-specific modifiers for §b" + living.m_5446_().getString()), false);
                count++;
            }
        }
        return count;
    }

    /**
     * Mirrors the reader's defaults: `black_flash` is an additive bonus and falls back to 0.0,
     * while `damage` and `rct_eff` are multipliers and fall back to 1.0. Any other string also
     * gets 1.0.
     */
    private static float getDefaultValue(String stat) {
        return switch (stat) {
            case "black_flash" -> 0.0f;
            default -> 1.0f;
        };
    }
}
