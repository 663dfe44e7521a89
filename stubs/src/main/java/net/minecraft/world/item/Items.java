// Stand-in for Minecraft's Items: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

// Only the items the mod names; registered in the item registry under their vanilla ids.
public class Items {
    public static final Item f_41852_ = reg("air", new Item(new Item.Properties()));
    /**
     * Soul sand, magma block, cake, soul lantern and soul campfire are plain Items here, whereas
     * the game registers them as BlockItems that place their block.
     */
    public static final Item f_42049_ = reg("soul_sand", new Item(new Item.Properties()));
    public static final Item f_42258_ = reg("magma_block", new Item(new Item.Properties()));
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42388_ = reg("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item f_42393_ = reg("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41486_()));
    public static final Item f_42394_ = reg("netherite_shovel", new ShovelItem(Tiers.NETHERITE, 1.5F, -3.0F, new Item.Properties().m_41486_()));
    public static final Item f_42395_ = reg("netherite_pickaxe", new PickaxeItem(Tiers.NETHERITE, 1, -2.8F, new Item.Properties().m_41486_()));
    public static final Item f_42396_ = reg("netherite_axe", new AxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties().m_41486_()));
    public static final Item f_42397_ = reg("netherite_hoe", new HoeItem(Tiers.NETHERITE, -4, 0.0F, new Item.Properties().m_41486_()));
    public static final Item f_42411_ = reg("bow", new BowItem(new Item.Properties().m_41503_(384)));
    public static final Item f_42412_ = reg("arrow", new Item(new Item.Properties()));
    public static final Item f_42418_ = reg("netherite_ingot", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42419_ = reg("netherite_scrap", new Item(new Item.Properties().m_41486_()));
    public static final Item f_42464_ = armor("chainmail_helmet", ArmorMaterials.CHAIN, ArmorItem.Type.HELMET);
    public static final Item f_42465_ = armor("chainmail_chestplate", ArmorMaterials.CHAIN, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42466_ = armor("chainmail_leggings", ArmorMaterials.CHAIN, ArmorItem.Type.LEGGINGS);
    public static final Item f_42467_ = armor("chainmail_boots", ArmorMaterials.CHAIN, ArmorItem.Type.BOOTS);
    public static final Item f_42468_ = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET);
    public static final Item f_42469_ = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42470_ = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS);
    public static final Item f_42471_ = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS);
    /**
     * Netherite armor built through armor() gets plain properties, so it is not fire resistant,
     * unlike the game's netherite armor.
     */
    public static final Item f_42480_ = armor("netherite_helmet", ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET);
    public static final Item f_42481_ = armor("netherite_chestplate", ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE);
    public static final Item f_42482_ = armor("netherite_leggings", ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS);
    public static final Item f_42483_ = armor("netherite_boots", ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS);
    public static final Item f_42502_ = reg("cake", new Item(new Item.Properties().m_41487_(1)));
    /**
     * A plain Item here, whereas the game uses an EnderEyeItem.
     */
    public static final Item f_42545_ = reg("ender_eye", new Item(new Item.Properties()));
    public static final Item f_42585_ = reg("blaze_rod", new Item(new Item.Properties()));
    public static final Item f_42779_ = reg("soul_lantern", new Item(new Item.Properties()));
    public static final Item f_42782_ = reg("soul_campfire", new Item(new Item.Properties()));
    /**
     * A plain Item here, whereas the game makes this a SmithingTemplateItem.
     */
    public static final Item f_265918_ = reg("netherite_upgrade_smithing_template", new Item(new Item.Properties()));

    private static Registry<Item> registry() {
        return BuiltInRegistries.of(Registries.f_256913_);
    }

    private static Item reg(String name, Item item) {
        registry().register(new ResourceLocation("minecraft", name), item);
        return item;
    }

    private static Item armor(String name, ArmorMaterial material, ArmorItem.Type type) {
        return reg(name, new ArmorItem(material, type, new Item.Properties()));
    }

    // registry id of any item (vanilla or the mod's), null when unregistered
    public static ResourceLocation keyOf(Item item) {
        return registry().m_7981_(item);
    }

    public static Item byKey(ResourceLocation id) {
        Item item = registry().m_7745_(id);
        return item == null ? f_41852_ : item;
    }
}
