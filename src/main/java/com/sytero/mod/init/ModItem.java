/*
 * Declares the mod's items under the "anka_mobs" namespace as lazy registry entries. Each static
 * field hands ITEMS a name and a supplier, and the supplier runs only when ITEMS is attached to
 * the item registry and registration fires; after that the field's get() returns the built item.
 * Plain materials, custom item classes, music discs, tools on ModMaterials.ModTier.PURGATORITE,
 * armor pieces, block items and spawn eggs all follow this path. ModTab and ModMaterials read
 * these fields, so their reads must come after item registration.
 */
package com.sytero.mod.init;

import com.sytero.mod.item.AncientEyeItem;
import com.sytero.mod.item.AncientRelicItem;
import com.sytero.mod.item.PhaseAdvanceItem;
import com.sytero.mod.item.PlatinumMeteorHammerItem;
import com.sytero.mod.item.PurgatoriteArmorItem;
import com.sytero.mod.item.PurgatoriteDaggerItem;
import com.sytero.mod.item.PurgatoryEyeItem;
import com.sytero.mod.item.WraithGreatswordItem;
import com.sytero.mod.item.WraithHelmetItem;
import com.sytero.mod.item.WraithMaceItem;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItem {
    /**
     * ITEMS must stay declared above every register call: static fields initialise in source
     * order, so a declaration placed later would still be null when the first field below calls
     * register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "anka_mobs");

    /**
     * MOD_LOGO is not in ModTab's content list; ModTab uses it only in its ItemStack supplier.
     */
    public static final RegistryObject<Item> MOD_LOGO = ITEMS.register("anka_mobs_logo", () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> WRAITH_MACE = ITEMS.register("wraith_mace", () -> new WraithMaceItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> PLATINUM_METEOR_HAMMER = ITEMS.register("platinum_meteor_hammer", () -> new PlatinumMeteorHammerItem(new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> WRAITH_GREATSWORD = ITEMS.register("wraith_greatsword", () -> new WraithGreatswordItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> WRAITH_HEART = ITEMS.register("heart_of_the_wraith", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /**
     * WraithHelmetItem, PurgatoriteDaggerItem and PhaseAdvanceItem are registered by constructor
     * reference, so each of those classes needs a no-argument constructor and gets no properties
     * from here.
     */
    public static final RegistryObject<Item> WRAITH_HELMET = ITEMS.register("wraith_helmet", WraithHelmetItem::new);
    /**
     * WRAITH_TOKEN and ANCIENT_RELIC build the same AncientRelicItem class and differ only in the
     * Rarity passed: EPIC here, UNCOMMON below.
     */
    public static final RegistryObject<Item> WRAITH_TOKEN = ITEMS.register("wraith_token", () -> new AncientRelicItem(new Item.Properties().m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> ANCIENT_RELIC = ITEMS.register("ancient_relic", () -> new AncientRelicItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ANCIENT_EYE = ITEMS.register("ancient_eye", () -> new AncientEyeItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE)));
    /**
     * Both discs share one RecordItem layout: a first int of 4, a ModSoundEvent registry object,
     * properties with m_41487_(1), and a final int of 2560 here and 3100 for FLOWER_MUSIC_RECORD.
     * Passing the RegistryObject instead of its value keeps the sound lookup deferred.
     */
    public static final RegistryObject<Item> WRAITH_MUSIC_RECORD = ITEMS.register("music_disc_anka1", () -> new RecordItem(4, ModSoundEvent.MUSIC1, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 2560));

    /**
     * Most Purgatorite entries add m_41486_() to their properties, which the wraith entries above
     * never do.
     */
    public static final RegistryObject<Item> FLOWER_PETAL = ITEMS.register("purgatory_flower_petal", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> PURGATORITE_INGOT = ITEMS.register("purgatorite_ingot", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> PURGATORITE_NUGGET = ITEMS.register("purgatorite_nugget", () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> FLOWER_MUSIC_RECORD = ITEMS.register("music_disc_anka2", () -> new RecordItem(4, ModSoundEvent.MUSIC2, new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE).m_41486_(), 3100));
    public static final RegistryObject<Item> PURGATORY_EYE = ITEMS.register("purgatory_eye", () -> new PurgatoryEyeItem(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));

    /**
     * Tools share ModMaterials.ModTier.PURGATORITE. Only the two numbers after the tier differ: 3
     * and -2.4f for the sword, 5.0f and -3.0f for the axe, and -4 and 0.0f for the hoe.
     */
    public static final RegistryObject<Item> PURGATORITE_SWORD = ITEMS.register("purgatorite_sword", () -> new SwordItem(ModMaterials.ModTier.PURGATORITE, 3, -2.4f, new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> PURGATORITE_PICKAXE = ITEMS.register("purgatorite_pickaxe", () -> new PickaxeItem(ModMaterials.ModTier.PURGATORITE, 1, -2.8f, new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> PURGATORITE_AXE = ITEMS.register("purgatorite_axe", () -> new AxeItem(ModMaterials.ModTier.PURGATORITE, 5.0f, -3.0f, new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> PURGATORITE_SHOVEL = ITEMS.register("purgatorite_shovel", () -> new ShovelItem(ModMaterials.ModTier.PURGATORITE, 1.5f, -3.0f, new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> PURGATORITE_HOE = ITEMS.register("purgatorite_hoe", () -> new HoeItem(ModMaterials.ModTier.PURGATORITE, -4, 0.0f, new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));

    /**
     * Each armor constructor here receives only its ArmorItem.Type, one entry per slot.
     */
    public static final RegistryObject<Item> PURGATORITE_HELMET = ITEMS.register("purgatorite_helmet", () ->  new PurgatoriteArmorItem(ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> PURGATORITE_CHESTPLATE = ITEMS.register("purgatorite_chestplate", () ->  new PurgatoriteArmorItem(ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> PURGATORITE_LEGGINGS = ITEMS.register("purgatorite_leggings", () ->  new PurgatoriteArmorItem(ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> PURGATORITE_BOOTS = ITEMS.register("purgatorite_boots", () ->  new PurgatoriteArmorItem(ArmorItem.Type.BOOTS));

    /**
     * Block items call ModBlock's get() inside the supplier, so the block is looked up only when
     * item registration runs. The matching block entry must hold a value by then, or get() fails.
     */
    public static final RegistryObject<Item> PURGATORITE_BLOCK = ITEMS.register("purgatorite_block", () -> new BlockItem(ModBlock.PURGATORITE_BLOCK.get(), new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41486_()));
    public static final RegistryObject<Item> FLOWER_ALTAR = ITEMS.register("flower_altar", () -> new BlockItem(ModBlock.FLOWER_ALTAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> PURGATORITE_DAGGER = ITEMS.register("purgatorite_petal_dagger", PurgatoriteDaggerItem::new);
    /**
     * Spawn eggs get the ModEntity registry object itself, not its get(), so the entity type is
     * resolved lazily. Both int arguments are -1 for every egg.
     */
    public static final RegistryObject<Item> ANCIENT_WRAITH_SPAWN_EGG = ITEMS.register("ancient_wraith_spawn_egg", ()-> new ForgeSpawnEggItem(ModEntity.ANCIENT_WRAITH, -1, -1, new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> SOUL_SKELETON_SPAWN_EGG = ITEMS.register("soul_skeleton_spawn_egg", ()-> new ForgeSpawnEggItem(ModEntity.SOUL_SKELETON, -1, -1, new Item.Properties()));
    public static final RegistryObject<Item> PURGATORITE_FLOWER_SPAWN_EGG = ITEMS.register("purgatorite_flower_spawn_egg", ()-> new ForgeSpawnEggItem(ModEntity.PURGATORITE_FLOWER, -1, -1, new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> DEMAGIC_SKULL_SPAWN_EGG = ITEMS.register("demagic_skull_spawn_egg", ()-> new ForgeSpawnEggItem(ModEntity.DEMAGIC_SKULL, -1, -1, new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> PHASE_ADVANCE_ITEM = ITEMS.register("phase_advance_item", PhaseAdvanceItem::new);
    public static final RegistryObject<Item> WRAITH_ALTAR = ITEMS.register("wraith_altar", () -> new BlockItem(ModBlock.WRAITH_ALTAR.get(), new Item.Properties().m_41497_(Rarity.EPIC)));
}
