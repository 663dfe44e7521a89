/*
 * Adds purgatorite gear effects to combat through two game-bus handlers that share the grudge and
 * fury effects. onLivingHurt cancels damage with one tag for full-armor wearers, sets victims of
 * purgatorite weapons on fire, rolls for grudge and then for fury, and adds both effects to the
 * hit's damage. onPlayerTick keeps infinite effects on players wearing the full set and removes
 * only those infinite copies when the set is broken.
 */
package com.sytero.mod.event;

import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "anka_mobs")
public class PurgatoriteCombatEvents {

    private static final int FIRE_SECONDS_PER_HIT = 4;
    private static final int GRUDGE_SECONDS_PROC = 10;
    private static final int FURY_SECONDS_PROC = 5;
    /**
     * Compared against a float drawn from the attacker's random source, so each roll succeeds
     * about 15% of the time.
     */
    private static final float PROC_CHANCE = 0.15f;
    private static final float FURY_BURST_DAMAGE = 4.0f;

    private static boolean isPurgatoriteWeapon(ItemStack stack) {
        return stack.m_150930_(ModItem.PURGATORITE_SWORD.get())
                || stack.m_150930_(ModItem.PURGATORITE_PICKAXE.get())
                || stack.m_150930_(ModItem.PURGATORITE_AXE.get())
                || stack.m_150930_(ModItem.PURGATORITE_SHOVEL.get())
                || stack.m_150930_(ModItem.PURGATORITE_HOE.get())
                || stack.m_150930_(ModItem.PURGATORITE_DAGGER.get());
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();

        // Full-armor wearers ignore damage with this tag before any attacker checks, so that
        // damage also grants its source no grudge or fury.
        if (event.getSource().m_269533_(DamageTypeTags.f_268745_) && hasFullPurgatoriteArmor(victim)) {
            event.setCanceled(true);
            return;
        }

        // Damage with no living causing entity ends here, with no fire, effects or bonus.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker)) return;

        ItemStack weapon = attacker.m_21205_();
        if (isPurgatoriteWeapon(weapon)) {
            victim.m_20254_(FIRE_SECONDS_PER_HIT);

            if (attacker.m_217043_().m_188501_() < PROC_CHANCE) {
                // 200 ticks (10 × 20) at amplifier 0, not ambient, without particles but with the
                // icon shown.
                attacker.m_7292_(new MobEffectInstance(
                        ModEffect.HIDDEN_GRUDGE.get(),
                        GRUDGE_SECONDS_PROC * 20,
                        0, false, false, true));
            }
        }

        // Runs after the grant above, so one hit can grant grudge and then roll for fury: starting
        // without grudge, that happens with 0.15 × 0.15 = 2.25% chance per weapon hit.
        if (attacker.m_21023_(ModEffect.HIDDEN_GRUDGE.get())) {
            if (attacker.m_217043_().m_188501_() < PROC_CHANCE) {
                attacker.m_7292_(new MobEffectInstance(
                        ModEffect.BURSTING_FURY.get(),
                        FURY_SECONDS_PROC * 20,
                        0, false, false, true));

                // The particle and sound are sent only on a ServerLevel: one particle at the
                // victim's mid height, and a sound at its feet with volume and pitch 1.
                if (victim.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123813_,
                            victim.m_20185_(),
                            victim.m_20186_() + victim.m_20206_() * 0.5,
                            victim.m_20189_(),
                            1, 0, 0, 0, 0);
                    serverLevel.m_6263_(null,
                            victim.m_20185_(), victim.m_20186_(), victim.m_20189_(),
                            SoundEvents.f_11913_, victim.m_5720_(), 1, 1);
                }

                // Only player attackers deal the extra 4.0 burst, added to this hit: a second hurt
                // would fall in the victim's hurt cooldown. Other attackers still gain fury and
                // show the particles and sound.
                if (attacker instanceof Player) {
                    event.setAmount(event.getAmount() + FURY_BURST_DAMAGE);
                }
            }
        }

        // Read after this hit's procs, so effects gained on this hit count at once: grudge and
        // fury both at amplifier 0 add 1 + 2 = 3, and a player whose fury just procced gets 4 + 3
        // = 7 added.
        float bonus = 0F;
        MobEffectInstance grudge = attacker.m_21124_(ModEffect.HIDDEN_GRUDGE.get());
        if (grudge != null) bonus += grudge.m_19564_() + 1;
        MobEffectInstance fury = attacker.m_21124_(ModEffect.BURSTING_FURY.get());
        if (fury != null) bonus += (fury.m_19564_() + 1) * 2F;
        if (bonus > 0) {
            event.setAmount(event.getAmount() + bonus);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, and only when the level's side flag is false, so each
        // player is handled once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        Player player = event.player;

        MobEffectInstance current = player.m_21124_(ModEffect.HIDDEN_GRUDGE.get());
        if (hasFullPurgatoriteArmor(player)) {
            // -1 marks the infinite copy: a timed grudge from a proc is replaced, while an
            // infinite one is left alone rather than re-added each tick.
            if (current == null || current.m_19557_() != -1) {
                player.m_7292_(new MobEffectInstance(
                        ModEffect.HIDDEN_GRUDGE.get(),
                        -1, 0, false, false, true));
            }
            // Any existing copy of this effect, timed or not, blocks the add, so the infinite one
            // is only added after a timed copy ends.
            if (!player.m_21023_(MobEffects.f_19607_)) {
                player.m_7292_(new MobEffectInstance(
                        MobEffects.f_19607_,
                        -1, 0, false, false, true));
            }
        } else {
            // Only infinite copies are removed, so timed ones from other sources run out normally.
            if (current != null && current.m_19557_() == -1) {
                player.m_21195_(ModEffect.HIDDEN_GRUDGE.get());
            }
            MobEffectInstance resistance = player.m_21124_(MobEffects.f_19607_);
            if (resistance != null && resistance.m_19557_() == -1) {
                player.m_21195_(MobEffects.f_19607_);
            }
        }
    }

    /**
     * True only when each of the four slots holds its exact purgatorite piece; an empty slot
     * fails.
     */
    private static boolean hasFullPurgatoriteArmor(LivingEntity entity) {
        return entity.m_6844_(EquipmentSlot.HEAD).m_150930_(ModItem.PURGATORITE_HELMET.get())
                && entity.m_6844_(EquipmentSlot.CHEST).m_150930_(ModItem.PURGATORITE_CHESTPLATE.get())
                && entity.m_6844_(EquipmentSlot.LEGS).m_150930_(ModItem.PURGATORITE_LEGGINGS.get())
                && entity.m_6844_(EquipmentSlot.FEET).m_150930_(ModItem.PURGATORITE_BOOTS.get());
    }
}
