/*
 * Provides a netherite-tier weapon that launches a PlatinumMeteorHammerEntity in two ways. Holding
 * use spawns an orbiting hammer, and releasing turns it into a sweep whose charge is the held time
 * capped at 80 ticks. The static throwStraight fires a hammer ahead for 20 flight ticks. Both
 * paths store the hammer's entity id in the stack tag under HammerId. getActiveHammer reads that
 * id back so that no second hammer is launched while the first still exists and belongs to the
 * same player.
 */
package com.sytero.mod.item;

import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class PlatinumMeteorHammerItem extends SwordItem {
    public static final int STRAIGHT_FLIGHT = 20;
    public static final int MAX_CHARGE = 80;
    public static final int THROW_COOLDOWN = 100;
    public static final String HAMMER_ID = "HammerId";
    private static final float THROW_SPEED = 1.6F;

    public PlatinumMeteorHammerItem(Properties properties) {
        super(Tiers.NETHERITE, 5, -3.4F, properties);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // Enchantable only when the stack's maximum size is 1.
        return stack.m_41741_() == 1;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A stored id whose hammer is gone or owned by someone else no longer blocks, because
        // getActiveHammer returns null for it.
        if (player.m_36335_().m_41519_(this) || getActiveHammer(stack, player) != null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // Use starts on both sides so that the hold continues and a release reaches m_5551_; the
        // entity itself is spawned only on the server.
        player.m_6672_(hand);
        if (!level.f_46443_) {
            PlatinumMeteorHammerEntity hammer = new PlatinumMeteorHammerEntity(player, level);
            hammer.setOffHand(hand == InteractionHand.OFF_HAND);
            hammer.setDamage(weaponDamage(player));
            hammer.startOrbit();
            level.m_7967_(hammer);
            rememberHammer(stack, hammer);
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (!(entity instanceof Player player) || level.f_46443_) {
            return;
        }

        // Held ticks equal 72000 minus the remaining time: holding for 30 ticks gives 72000 -
        // 71970 = 30, and holding for 200 ticks is capped to 80.
        int charge = Math.min(MAX_CHARGE, m_8105_(stack) - timeCharged);
        PlatinumMeteorHammerEntity hammer = getActiveHammer(stack, player);
        if (hammer != null) {
            hammer.startSweep(charge);
        }
        // The 100-tick cooldown starts even when no hammer is found to sweep.
        player.m_36335_().m_41524_(this, THROW_COOLDOWN);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    public static void throwStraight(Player player, InteractionHand hand) {
        Level level = player.m_9236_();
        // A swing that has not fully recharged (strength below 1.0) throws nothing.
        if (level.f_46443_ || player.m_36403_(0.5F) < 1.0F) {
            return;
        }

        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof PlatinumMeteorHammerItem) || getActiveHammer(stack, player) != null) {
            return;
        }

        // While the player is holding use with this item, the orbit/sweep path owns the hammer, so
        // no straight throw is made.
        if (player.m_6117_() && player.m_21211_().m_150930_(stack.m_41720_())) {
            return;
        }

        PlatinumMeteorHammerEntity hammer = new PlatinumMeteorHammerEntity(player, level);
        hammer.setDamage(weaponDamage(player));
        hammer.setLeftThrow(true);
        hammer.setFlightTicks(STRAIGHT_FLIGHT);
        hammer.setHammerMode((byte) 0);
        // Aims along the player's look at speed 1.6 with no spread; the rotation is then copied so
        // the hammer faces its flight direction from the first tick.
        hammer.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, THROW_SPEED, 0.0F);
        hammer.m_146922_(player.m_146908_());
        hammer.m_146926_(player.m_146909_());
        level.m_7967_(hammer);
        // Resetting the attack strength makes the next throw wait for a full recharge.
        player.m_36334_();
        rememberHammer(stack, hammer);
    }

    public static PlatinumMeteorHammerEntity getActiveHammer(ItemStack stack, Player player) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(HAMMER_ID)) {
            return null;
        }
        // Returns null when the id now names nothing, a different entity type or another player's
        // hammer; the lookup only covers the player's current level.
        return player.m_9236_().m_6815_(tag.m_128451_(HAMMER_ID)) instanceof PlatinumMeteorHammerEntity hammer
                && hammer.getOwnerEntity() == player
                ? hammer
                : null;
    }

    private static void rememberHammer(ItemStack stack, PlatinumMeteorHammerEntity hammer) {
        // Creates the tag if it is missing. Entity ids are runtime numbers, so after a reload a
        // stored id will usually match nothing.
        stack.m_41784_().m_128405_(HAMMER_ID, hammer.m_19879_());
    }

    private static float weaponDamage(Player player) {
        // Damage is the player's attack damage attribute at launch time, including modifiers from
        // the held item.
        return (float) player.m_21133_(Attributes.f_22281_);
    }
}
