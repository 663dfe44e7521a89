// Stand-in for Minecraft's ArmorMaterials: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

// The vanilla materials of the armour the mod hands out.
public enum ArmorMaterials implements ArmorMaterial {
    CHAIN("chainmail", 15, new int[]{1, 4, 5, 2}, 12, 0.0F, 0.0F),
    IRON("iron", 15, new int[]{2, 5, 6, 2}, 9, 0.0F, 0.0F),
    NETHERITE("netherite", 37, new int[]{3, 6, 8, 3}, 15, 3.0F, 0.1F);

    private static final int[] HEALTH_PER_SLOT = {13, 15, 16, 11}; // boots, leggings, chestplate, helmet
    private final String name;
    private final int durabilityMultiplier, enchantmentValue;
    private final int[] protection; // boots, leggings, chestplate, helmet
    private final float toughness, knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantmentValue, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    public int m_266425_(ArmorItem.Type type) { return HEALTH_PER_SLOT[type.m_266308_().m_20749_()] * durabilityMultiplier; }

    public int m_7366_(ArmorItem.Type type) { return protection[type.m_266308_().m_20749_()]; }

    public int m_6646_() { return enchantmentValue; }

    /**
     * All three materials share one sound here, while the game gives each material its own equip
     * sound.
     */
    public SoundEvent m_7344_() { return SoundEvents.f_11679_; }

    /**
     * CHAIN and IRON get Ingredient.f_43901_ here, while the game repairs both with iron ingots.
     */
    public Ingredient m_6230_() { return this == NETHERITE ? Ingredient.m_43929_(Items.f_42418_) : Ingredient.f_43901_; }

    public String m_6082_() { return name; }

    public float m_6651_() { return toughness; }

    public float m_6649_() { return knockbackResistance; }
}
