/*
 * Supplies the stat tables behind the Purgatorite tools and armor. ModTier stores five constructor
 * numbers and returns each one from its own override. ModArmorMaterial stores the armor stats and
 * reads per-slot arrays. Both repair-ingredient methods build an Ingredient from
 * ModItem.PURGATORITE_INGOT at call time, so they depend on item registration having finished.
 */
package com.sytero.mod.init;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ModMaterials {
    public enum ModTier implements Tier {
        /**
         * Arguments map in order to level, uses, speed, damage and enchantment, so PURGATORITE has
         * level 5, uses 2600 and speed 11.0f.
         */
        PURGATORITE(5, 2600, 11.0f, 6.0f, 20);
        private final int level;
        private final int uses;
        private final float speed;
        private final float damage;
        private final int enchantment;

        ModTier(int levelIn, int usesIn, float speedIn, float damageIn, int enchantmentIn) {
            this.level = levelIn;
            this.uses = usesIn;
            this.speed = speedIn;
            this.damage = damageIn;
            this.enchantment = enchantmentIn;
        }

        @Override
        public int m_6604_() {
            return this.level;
        }

        @Override
        public int m_6609_() {
            return this.uses;
        }

        @Override
        public float m_6624_() {
            return this.speed;
        }

        @Override
        public float m_6631_() {
            return this.damage;
        }

        @Override
        public int m_6601_() {
            return this.enchantment;
        }

        /**
         * The ingot is looked up on each call, so the item registry only needs to be filled when
         * this is called, not when the enum constant is built.
         */
        public Ingredient m_6282_() {
            return Ingredient.m_43929_(new ItemLike[]{ModItem.PURGATORITE_INGOT.get()});
        }
    }
    public enum ModArmorMaterial implements ArmorMaterial {
        /**
         * slotProtections and HEALTH_PER_SLOT are read with the same index taken from the
         * ArmorItem.Type, so their four entries must stay aligned position by position.
         */
        PURGATORITE("purgatorite", 45, new int[]{4, 7, 9, 4}, 20, SoundEvents.f_11679_, 4.5f, 0.15f);

        private static final int[] HEALTH_PER_SLOT = new int[]{13, 15, 16, 11};
        private final String name;
        private final int durabilityMultiplier;
        private final int[] slotProtections;
        private final int enchantmentValue;
        private final SoundEvent equipSound;
        private final float toughness;
        private final float knockbackResistance;

        ModArmorMaterial(String nameIn, int durabilityMultiplierIn, int[] slotProtectionsIn, int enchantmentValueIn, SoundEvent equipSoundIn, float toughnessIn, float knockbackResistanceIn) {
            this.name = nameIn;
            this.durabilityMultiplier = durabilityMultiplierIn;
            this.slotProtections = slotProtectionsIn;
            this.enchantmentValue = enchantmentValueIn;
            this.equipSound = equipSoundIn;
            this.toughness = toughnessIn;
            this.knockbackResistance = knockbackResistanceIn;
        }

        @Override
        public int m_266425_(ArmorItem.Type type) {
            // Durability is the slot's HEALTH_PER_SLOT entry times durabilityMultiplier: index 0
            // gives 13 × 45 = 585 and index 2 gives 16 × 45 = 720. An index outside 0 to 3 would
            // throw ArrayIndexOutOfBoundsException.
            return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * this.durabilityMultiplier;
        }

        @Override
        public int m_7366_(ArmorItem.Type type) {
            return this.slotProtections[type.m_266308_().m_20749_()];
        }

        @Override
        public int m_6646_() {
            return this.enchantmentValue;
        }

        @Override
        public SoundEvent m_7344_() {
            return this.equipSound;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.m_43929_(new ItemLike[]{ModItem.PURGATORITE_INGOT.get()});
        }

        @Override
        public String m_6082_() {
            return this.name;
        }

        @Override
        public float m_6651_() {
            return this.toughness;
        }

        @Override
        public float m_6649_() {
            return this.knockbackResistance;
        }
    }
}
