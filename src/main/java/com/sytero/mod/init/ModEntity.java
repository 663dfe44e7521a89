/*
 * Declares every entity type the mod registers: the three boss mobs, the soul skeleton, the
 * projectiles, the beams and the thrown meteor hammer. Each entry is a supplier whose builder runs
 * only when the entity type registry fires, and CommonSetupEvent and other code read the result
 * through get(). Every builder ends by building with the same namespace and path as its registry
 * name, for example anka_mobs:ancient_wraith.
 */
package com.sytero.mod.init;

import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerEntity;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.boss.DemagicSkullEntity;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.entity.projectile.AncientEyeEntity;
import com.sytero.mod.entity.projectile.BlackHoleEntity;
import com.sytero.mod.entity.projectile.FlowerFlameBeam;
import com.sytero.mod.entity.projectile.LavaBombEntity;
import com.sytero.mod.entity.projectile.PurgatoritePetalEntity;
import com.sytero.mod.entity.projectile.PurgatoryEyeEntity;
import com.sytero.mod.entity.projectile.ShootingLaserEntity;
import com.sytero.mod.entity.projectile.ThrownEntity;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModEntity {

    /**
     * Names registered here become ids in the anka_mobs namespace; the fields are typed as
     * Supplier, so callers only see get().
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "anka_mobs");

    /**
     * Boss types use MONSTER; the float pair here is 2.25 and 4.0, the same as the purgatorite
     * flower, while the skull uses 2.25 and 2.75.
     */
    public static final Supplier<EntityType<AncientWraithEntity>> ANCIENT_WRAITH = ENTITY_TYPES.register("ancient_wraith",
            () -> EntityType.Builder.m_20704_(AncientWraithEntity::new, MobCategory.MONSTER).m_20699_(2.25f, 4.0f).m_20719_()
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_wraith").toString()));

    /**
     * The two eye projectiles share one setup: the MISC category, floats 0.25 and 0.25, and
     * integer settings 4 and 1.
     */
    public static final Supplier<EntityType<AncientEyeEntity>> ANCIENT_EYE = ENTITY_TYPES.register("ancient_eye",
            () -> EntityType.Builder.m_20704_(AncientEyeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(1)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "ancient_eye").toString()));

    public static final Supplier<EntityType<PurgatoryEyeEntity>> PURGATORY_EYE = ENTITY_TYPES.register("purgatory_eye",
            () -> EntityType.Builder.m_20704_(PurgatoryEyeEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(1)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatory_eye").toString()));

    /**
     * Filed under MISC, although it gets attributes in CommonSetupEvent like the MONSTER bosses.
     */
    public static final Supplier<EntityType<SoulSkeletonEntity>> SOUL_SKELETON = ENTITY_TYPES.register("soul_skeleton",
            () -> EntityType.Builder.m_20704_(SoulSkeletonEntity::new, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20719_()
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "soul_skeleton").toString()));

    public static final Supplier<EntityType<PurgatoriteFlowerEntity>> PURGATORITE_FLOWER = ENTITY_TYPES.register("purgatorite_flower",
            () -> EntityType.Builder.m_20704_(PurgatoriteFlowerEntity::new, MobCategory.MONSTER).m_20699_(2.25f, 4.0f).m_20719_()
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_flower").toString()));

    /**
     * Uses the same two integer settings as the eyes, except the first, which is 8 here.
     */
    public static final Supplier<EntityType<ThrownEntity>> THROWN_ENTITY = ENTITY_TYPES.register("thrown_entity",
            () -> EntityType.Builder.m_20704_(ThrownEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20702_(8).m_20717_(1)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "thrown_entity").toString()));

    /**
     * Sets no integer settings, so the builder defaults apply.
     */
    public static final Supplier<EntityType<LavaBombEntity>> LAVA_BOMB = ENTITY_TYPES.register("lava_bomb",
            () -> EntityType.Builder.m_20704_(LavaBombEntity::new, MobCategory.MISC).m_20699_(0.75F, 0.75F)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "lava_bomb").toString()));

    public static final Supplier<EntityType<DemagicSkullEntity>> DEMAGIC_SKULL = ENTITY_TYPES.register("demagic_skull",
            () -> EntityType.Builder.m_20704_(DemagicSkullEntity::new, MobCategory.MONSTER).m_20699_(2.25F, 2.75F).m_20719_()
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "demagic_skull").toString()));

    /**
     * The hammer's class lives in a client renderer package, yet the type is registered here like
     * the others; its integer settings of 12 and 10 are the largest in this file.
     */
    public static final Supplier<EntityType<PlatinumMeteorHammerEntity>> PLATINUM_METEOR_HAMMER = ENTITY_TYPES.register("platinum_meteor_hammer",
            () -> EntityType.Builder.m_20704_(PlatinumMeteorHammerEntity::new, MobCategory.MISC)
                    .m_20699_(0.75F, 0.75F)
                    .m_20702_(12)
                    .m_20717_(10)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "platinum_meteor_hammer").toString()));

    /**
     * The black hole passes 1.5 for both floats and keeps the builder defaults otherwise.
     */
    public static final Supplier<EntityType<BlackHoleEntity>> BLACK_HOLE = ENTITY_TYPES.register("black_hole",
            () -> EntityType.Builder.m_20704_(BlackHoleEntity::new, MobCategory.MISC).m_20699_(1.5F, 1.5F)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "black_hole").toString()));

    /**
     * Both beam types pass 0 for both floats and set no integer settings.
     */
    public static final Supplier<EntityType<ShootingLaserEntity>> SHOOTING_LASER = ENTITY_TYPES.register("shooting_laser",
            () -> EntityType.Builder.m_20704_(ShootingLaserEntity::new, MobCategory.MISC).m_20699_(0.0F, 0.0F)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "shooting_laser").toString()));

    public static final Supplier<EntityType<FlowerFlameBeam>> FLOWER_FLAME_BEAM = ENTITY_TYPES.register("flower_flame_beam",
            () -> EntityType.Builder.m_20704_(FlowerFlameBeam::new, MobCategory.MISC).m_20699_(0.0F, 0.0F)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "flower_flame_beam").toString()));

    /**
     * The petal uses 0.95 for both floats and keeps the builder defaults otherwise.
     */
    public static final Supplier<EntityType<PurgatoritePetalEntity>> PURGATORITE_PETAL = ENTITY_TYPES.register("purgatorite_petal",
            () -> EntityType.Builder.m_20704_(PurgatoritePetalEntity::new, MobCategory.MISC).m_20699_(0.95F, 0.95F)
                    .m_20712_(ResourceLocation.fromNamespaceAndPath("anka_mobs", "purgatorite_petal").toString()));

}
