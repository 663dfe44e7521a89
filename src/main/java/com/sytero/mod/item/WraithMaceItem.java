/*
 * Defines a mace weapon, built on PickaxeItem with an inline Tier, that adds two reach modifiers
 * in the main hand and hands its special behavior to WraithWeaponSkills. A left-click stores the
 * current attack charge under SWING_CHARGE, so that the later hit callback m_7579_ can pass the
 * hit to applyOnHitEffect, which reads it. Right-click starts a use that can last up to 72000;
 * each use tick plays charge particles, and the ready sound plays at CHARGE_TIME. Releasing after
 * at least CHARGE_TIME fires applyChargedAttack. Rendering goes through WraithMaceItemRenderer.
 */
package com.sytero.mod.item;

import com.sytero.mod.client.renderer.item.WraithMaceItemRenderer;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;

import org.jetbrains.annotations.NotNull;

public class WraithMaceItem extends PickaxeItem {
    /**
     * One fixed UUID is shared by both reach modifiers, which sit under different attributes.
     */
    private static final UUID REACH_MODIFIER_UUID =
            UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    public WraithMaceItem(Properties properties) {
        // Anonymous Tier made of constant values, with Ingredient.f_43901_ as its ingredient; the
        // 8 and -3.3f after it go to the PickaxeItem constructor.
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 0;
            }

            @Override
            public float m_6624_() {
                return 12.0f;
            }

            @Override
            public float m_6631_() {
                return 7.5f;
            }

            @Override
            public int m_6604_() {
                return 5;
            }

            @Override
            public int m_6601_() {
                return 18;
            }

            @Override
            public Ingredient m_6282_() {
                return Ingredient.f_43901_;
            }
        }, 8, -3.3f, properties);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // True only when m_41741_ is exactly 1.
        return stack.m_41741_() == 1;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        EnchantmentCategory category = enchantment.f_44672_;
        // DIGGER enchantments pass, as do WEAPON ones except Enchantments.f_44983_; all other
        // categories are refused.
        return category == EnchantmentCategory.DIGGER
                || (category == EnchantmentCategory.WEAPON
                && enchantment != Enchantments.f_44983_);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> original = super.getAttributeModifiers(slot, stack);
        // Only MAINHAND builds a new map. The superclass modifiers are copied in first, then 2.0
        // is added to both entity and block reach. Other slots get the superclass result
        // unchanged.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(original);
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(
                    REACH_MODIFIER_UUID,
                    "Wraith Greatsword Entity Reach",
                    2.0,
                    AttributeModifier.Operation.ADDITION));
            builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(
                    REACH_MODIFIER_UUID,
                    "Wraith Greatsword Block Reach",
                    2.0,
                    AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return original;
    }
    

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // The game resets the charge before m_7579_ runs; the proc reads it as kept here.
        player.getPersistentData().m_128350_(WraithWeaponSkills.SWING_CHARGE, player.m_36403_(0.5f));
        // Returning false lets the normal attack go on, which is the path that reaches m_7579_.
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
    	// Passes a 0.2 chance and 140 as the value for m_41524_; this method then returns the
    	// superclass result.
    	WraithWeaponSkills.applyOnHitEffect(stack, target, attacker, 0.2F, 140);
        return super.m_7579_(stack, target, attacker);
    }
    
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player,
            @NotNull InteractionHand hand) {
        // Starts a use through m_6672_ on every right-click; the m_36335_ check happens only
        // later, inside applyChargedAttack.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(@NotNull Level level, LivingEntity entity, @NotNull ItemStack stack,
            int remainingUseDuration) {
        if (entity instanceof Player player) {
            // Elapsed ticks come from the remaining count: 72000 minus 71920 remaining gives 80,
            // the one tick on which the sound plays.
            int useDuration = this.m_8105_(stack) - remainingUseDuration;
            // Called on both sides. playChargeParticles spawns only when f_46443_ is true, while
            // the sound below needs it to be false.
            WraithWeaponSkills.playChargeParticles(level, player);

            if (useDuration == WraithWeaponSkills.CHARGE_TIME && !level.f_46443_) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12554_,
                        player.m_5720_(), 1.0F, 0.8F);
            }
        }
        super.m_5929_(level, entity, stack, remainingUseDuration);
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity entity, int timeCharged) {
        if (entity instanceof Player player) {
            // Uses the same elapsed-ticks formula as m_5929_. Releasing at 80 or later calls
            // applyChargedAttack with 25 damage, 5 range, 3.5 radius and 300 for m_41524_; shorter
            // holds add nothing.
            int useDuration = this.m_8105_(stack) - timeCharged;
            if (useDuration >= WraithWeaponSkills.CHARGE_TIME) {
            	WraithWeaponSkills.applyChargedAttack(stack, level, player, 25.0F, 5.0F, 3.5F, 300);
            }
        }
        super.m_5551_(stack, level, entity, timeCharged);
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        // 72000 bounds how long one use can last, and both elapsed-tick formulas subtract from it.
        return 72000;
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.SPEAR;
    }
    
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Rendering uses the single instance returned by WraithMaceItemRenderer.getInstance().
        consumer.accept(new IClientItemExtensions() {
            @Override
            @NotNull
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return WraithMaceItemRenderer.getInstance();
            }
        });
    }
}
