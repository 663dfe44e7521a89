/*
 * Registers the mod's three status effects in a deferred effect registry under anka_mobs, each
 * built by its effect class's no-argument constructor. PurgatoriteCombatEvents reads HIDDEN_GRUDGE
 * and BURSTING_FURY through get(), which needs this registry to have fired.
 */
package com.sytero.mod.init;

import com.sytero.mod.effect.BrokenBoneEffect;
import com.sytero.mod.effect.BurstingFuryEffect;
import com.sytero.mod.effect.HiddenGrudgeEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffect {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "anka_mobs");

    public static final RegistryObject<MobEffect> BROKEN_BONE = MOB_EFFECTS.register("broken_bone", BrokenBoneEffect::new);

    public static final RegistryObject<MobEffect> HIDDEN_GRUDGE = MOB_EFFECTS.register("hidden_grudge", HiddenGrudgeEffect::new);

    public static final RegistryObject<MobEffect> BURSTING_FURY = MOB_EFFECTS.register("bursting_fury", BurstingFuryEffect::new);

}
