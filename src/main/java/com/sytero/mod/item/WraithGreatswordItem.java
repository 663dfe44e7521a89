/*
 * Defines a greatsword with a custom tier, extra main-hand reach, and skills delegated to
 * WraithWeaponSkills. A hit first stores the player's attack charge in persistent data, and
 * m_7579_ then applies an on-hit effect that reads it. Holding use shows charge particles every
 * tick and plays a sound at exactly 80 ticks. Releasing after at least 80 ticks triggers a charged
 * attack. On the client, rendering goes through a shared custom renderer.
 */
package com.sytero.mod.item;

import com.sytero.mod.client.renderer.item.WraithGreatswordItemRenderer;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.ForgeMod;

public class WraithGreatswordItem extends SwordItem {
    private static final UUID REACH_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");

    public WraithGreatswordItem(Properties properties) {
        // The sword damage modifier becomes 8 plus this tier's 6.5, giving 14.5. The speed of -3.0
        // leaves a player with 1.0 attacks per second. The tier has no repair ingredient.
        super(new Tier() {
            @Override
            public int m_6609_() { return 0; }
            @Override
            public float m_6624_() { return 12.0F; }
            @Override
            public float m_6631_() { return 6.5F; }
            @Override
            public int m_6604_() { return 5; }
            @Override
            public int m_6601_() { return 18; }
            @Override
            public Ingredient m_6282_() { return Ingredient.f_43901_; }
        }, 8, -3.0F, properties);
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // Enchantable only when the stack's maximum size is 1.
        return stack.m_41741_() == 1;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // At the enchanting table, only weapon-category enchantments are accepted.
        return enchantment.f_44672_ == EnchantmentCategory.WEAPON;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        Multimap<Attribute, AttributeModifier> original = super.getAttributeModifiers(slot, stack);
        // Adds 2 to both entity reach and block reach, only in the main hand; other slots get the
        // parent's map unchanged.
        if (slot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.putAll(original);
            builder.put(ForgeMod.ENTITY_REACH.get(), new AttributeModifier(REACH_MODIFIER_UUID, "Wraith Greatsword Entity Reach", 2.0D, AttributeModifier.Operation.ADDITION));
            builder.put(ForgeMod.BLOCK_REACH.get(), new AttributeModifier(REACH_MODIFIER_UUID, "Wraith Greatsword Block Reach", 2.0D, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return original;
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // The game resets the charge before m_7579_ runs; the proc reads it as kept here.
        player.getPersistentData().m_128350_(WraithWeaponSkills.SWING_CHARGE, player.m_36403_(0.5f));
        // Returning false lets the normal attack continue, so m_7579_ still runs.
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The on-hit effect runs before the parent's hit handling; 0.20F and 140 are this weapon's
        // arguments to it.
        WraithWeaponSkills.applyOnHitEffect(stack, target, attacker, 0.20F, 140);
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Use always starts and consumes, with no cooldown check, so the hold-and-release charge
        // below can begin.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (entity instanceof Player player) {
            // Elapsed ticks are 72000 minus the remaining time; remaining 71920 gives 80.
            int useDuration = this.m_8105_(stack) - remainingUseDuration;
            WraithWeaponSkills.playChargeParticles(level, player);

            // The exact-equality test plays the sound once per hold, on the server only.
            if (useDuration == 80 && !level.f_46443_) {
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12554_, player.m_5720_(), 1.0F, 0.8F);
            }
        }
        super.m_5929_(level, entity, stack, remainingUseDuration);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeCharged) {
        if (entity instanceof Player player) {
            int useDuration = this.m_8105_(stack) - timeCharged;
            // A release at 79 ticks does nothing extra; a release at 80 ticks or later fires the
            // charged attack with this weapon's numbers.
            if (useDuration >= 80) {
                WraithWeaponSkills.applyChargedAttack(stack, level, player, 25.0F, 5.0F, 3.5F, 300);
            }
        }
        super.m_5551_(stack, level, entity, timeCharged);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Every render of this item uses the same renderer instance.
                return WraithGreatswordItemRenderer.getInstance();
            }
        });
    }
}
