/*
 * Defines a helmet armor item with its own armor material, a regeneration and emergency routine
 * run from the inventory callback m_6883_, and client hooks that pick its model and texture. The
 * routine runs only while this exact stack sits in the player's HEAD slot. It keeps two counters
 * in the player's persistent data: wraithHealTimer paces a small m_5634_ call, and
 * wraithEmergencyCooldown gates a large one that fires when m_21223_ drops under a quarter of
 * m_21233_. When the large one fires, triggerEmergencyEffects plays sounds, spawns a particle
 * burst and pushes nearby entities. Both the model and the texture follow the same
 * SyteRoConfig.LEGACY_MODEL flag.
 */
package com.sytero.mod.item;

import com.sytero.mod.client.model.item.WraithHelmetLegacyModel;
import com.sytero.mod.client.model.item.WraithHelmetModel;
import com.sytero.mod.config.SyteRoConfig;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WraithHelmetItem extends ArmorItem {
    /**
     * Shared material instance passed to the constructor; each override returns a fixed constant,
     * so the values never vary by stack.
     */
    public static final ArmorMaterial WRAITH = new ArmorMaterial() {
        @Override
        public int m_266425_(ArmorItem.Type type) {
            // Returns -1 for every type, matching the -1 the constructor passes to m_41503_.
            return -1;
        }

        @Override
        public int m_7366_(ArmorItem.Type type) {
            // The item built in this file uses only the HELMET value, 6; the other three entries
            // serve the material's other types.
            return switch (type) {
                case HELMET -> 6;
                case CHESTPLATE -> 9;
                case LEGGINGS -> 7;
                case BOOTS -> 4;
            };
        }

        @Override
        public int m_6646_() {
            return 15;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11679_;
        }

        @Override
        public Ingredient m_6230_() {
            return Ingredient.f_43901_;
        }

        @Override
        public String m_6082_() {
            return "wraith";
        }

        @Override
        public float m_6651_() {
            return 4.5f;
        }

        @Override
        public float m_6649_() {
            return 0.3f;
        }
    };

    public WraithHelmetItem() {
        super(WRAITH, Type.HELMET,
                new Properties().m_41503_(-1).m_41486_().m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        // True only when m_41741_ is exactly 1; any other value gives false.
        return stack.m_41741_() == 1;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        EnchantmentCategory category = enchantment.f_44672_;
        // Only ARMOR and ARMOR_HEAD enchantments pass at the table; every other category,
        // including those for other armor slots, is refused.
        return category == EnchantmentCategory.ARMOR || category == EnchantmentCategory.ARMOR_HEAD;
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slotId,
            boolean isSelected) {
        // Superclass handling runs first on every call, whatever the checks below decide.
        super.m_6883_(stack, level, entity, slotId, isSelected);
        // Three guards apply: the level flag f_46443_ must be false, the stack must be the same
        // object (== rather than equals) as the one in the HEAD slot, and f_36096_ must be the
        // same object as f_36095_. If any fails, neither counter changes.
        if (entity instanceof Player player && !level.f_46443_ && player.m_6844_(EquipmentSlot.HEAD) == stack
                && player.f_36096_ == player.f_36095_) {
            // Both counters are read once into locals. The emergency check later uses the value
            // read here, not the decremented one, so a stored 1 is written back as 0 now and the
            // emergency can fire one call later.
            int healTimer = player.getPersistentData().m_128451_("wraithHealTimer");
            int emergencyCooldown = player.getPersistentData().m_128451_("wraithEmergencyCooldown");
            if (emergencyCooldown > 0) {
                player.getPersistentData().m_128405_("wraithEmergencyCooldown", emergencyCooldown - 1);
            }
            // After a reset to 100, the timer needs 100 calls to count down to 0, so m_5634_(1.0f)
            // is reached once every 101 calls. The timer resets even when m_21223_ already equals
            // m_21233_.
            if (healTimer > 0) {
                player.getPersistentData().m_128405_("wraithHealTimer", healTimer - 1);
            } else {
                if (player.m_21223_() < player.m_21233_()) {
                    player.m_5634_(1.0f);
                }
                player.getPersistentData().m_128405_("wraithHealTimer", 100);
            }
            // Example: with m_21233_ of 20 the threshold is 5, so an m_21223_ of 4.5 triggers
            // m_5634_(10) when the cooldown read above is 0.
            float quarterHealth = player.m_21233_() * 0.25f;
            if (player.m_21223_() < quarterHealth && emergencyCooldown == 0) {
                player.m_5634_(player.m_21233_() * 0.5f);
                // The 1200 is kept both in persistent data, counted down above, and through
                // m_36335_ for this item, so the two run side by side.
                player.getPersistentData().m_128405_("wraithEmergencyCooldown", 1200);
                player.m_36335_().m_41524_(this, 1200);
                triggerEmergencyEffects(player);
            }
        }
    }

    /**
     * Runs only from the emergency branch. The sounds play through the player's level, while the
     * particles and knockback need a ServerLevel.
     */
    private void triggerEmergencyEffects(Player player) {
        Level level = player.m_9236_();
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12513_, player.m_5720_(), 3.0f, 0.8f);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_215769_, player.m_5720_(), 3.0f, 0.8f);
        if (level instanceof ServerLevel serverLevel) {
            ParticleOptions particle = ParticleTypes.f_123745_;
            // Walks an 11x11x11 grid of offsets from -5 to 5, with j feeding the first velocity
            // component and i the second. Because of the interior skip, rows where i and j are
            // both inside emit only k = -5 and k = 5. The 81 such rows give 162 particles, the 40
            // edge rows give 11 each, and the total is 602.
            for (float i = -5.0f; i <= 5.0f; i += 1.0f) {
                for (float j = -5.0f; j <= 5.0f; j += 1.0f) {
                    for (float k = -5.0f; k <= 5.0f; k += 1.0f) {
                        // Each offset gets jitter from the difference of two random draws scaled
                        // by 0.5, so it stays within half a unit of its grid value.
                        double d0 = (double) j
                                + (player.m_217043_().m_188500_() - player.m_217043_().m_188500_()) * 0.5;
                        double d1 = (double) i
                                + (player.m_217043_().m_188500_() - player.m_217043_().m_188500_()) * 0.5;
                        double d2 = (double) k
                                + (player.m_217043_().m_188500_() - player.m_217043_().m_188500_()) * 0.5;

                        // d3 is m_14116_ of the squared offset length divided by 0.5, plus a
                        // random term in which the 0.05 factor applies only to the second draw.
                        // The offset divided by d3 becomes the particle's velocity arguments
                        // below.
                        double d3 = Mth.m_14116_((float) (d0 * d0 + d1 * d1 + d2 * d2)) / 0.5
                                + player.m_217043_().m_188500_()
                                - player.m_217043_().m_188500_() * 0.05;

                        // Every particle starts one unit above the player's position; only the
                        // three velocity arguments vary between particles.
                        serverLevel.m_8767_(particle, player.m_20185_(), player.m_20186_() + 1.0f, player.m_20189_(),
                                0, d0 / d3, d1 / d3, d2 / d3, 1);

                        // Skip the interior so particles come only from the outer shell of the cube
                        if (i != -5.0f && i != 5.0f)
                            if (j != -5.0f && j != 5.0f)
                                k += 9.0f;
                    }
                }
            }
            // Collects LivingEntity instances from a zero-size box at the player's position passed
            // through m_82400_(5.0), filtered by EntitySelector.f_20406_.
            List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class,
                    new AABB(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_20185_(),
                            player.m_20186_(), player.m_20189_())
                            .m_82400_(5.0),
                    EntitySelector.f_20406_);

            for (LivingEntity nearby : nearbyEntities) {
                // Skips the player and any entity whose m_7307_ returns true for the player.
                if (nearby != player && !nearby.m_7307_(player)) {
                    // The last two arguments are player minus target on the first and third axes.
                    // For example, a target at x 13 with the player at x 10 gives -3 on the first
                    // axis.
                    nearby.m_147240_(1.0, player.m_20185_() - nearby.m_20185_(),
                            player.m_20189_() - nearby.m_20189_());
                }
            }
        }
    }

    @Override
    public void initializeClient(@NotNull Consumer<IClientItemExtensions> consumer) {
        super.initializeClient(consumer);
        // Registers one extension whose armor-model hook replaces only the HEAD model.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                    EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                if (equipmentSlot == EquipmentSlot.HEAD) {
                    // The flag is read, and a new model instance built, on every call; other slots
                    // fall through to original.
                    if (SyteRoConfig.LEGACY_MODEL.get()) {
                        return new WraithHelmetLegacyModel<>(Minecraft.m_91087_().m_167973_()
                                .m_171103_(WraithHelmetLegacyModel.LAYER_LOCATION));
                    } else {
                        return new WraithHelmetModel<>(Minecraft.m_91087_().m_167973_()
                                .m_171103_(WraithHelmetModel.LAYER_LOCATION));
                    }
                }
                return original;
            }
        });
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Ignores stack, entity, slot and type. The same LEGACY_MODEL flag used by the model hook
        // picks one of two texture paths under the anka_mobs namespace, so model and texture
        // switch together.
        return SyteRoConfig.LEGACY_MODEL.get()
                ? ResourceLocation.fromNamespaceAndPath("anka_mobs",
                        "textures/entity/boss/ancient_wraith/ancient_wraith_legacy.png").toString()
                : ResourceLocation.fromNamespaceAndPath("anka_mobs",
                        "textures/entity/boss/ancient_wraith/ancient_wraith.png").toString();
    }
}
