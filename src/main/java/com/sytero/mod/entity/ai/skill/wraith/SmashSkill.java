/*
 * Runs one timed smash attack of an AncientWraithEntity, driven only by mob.getSkillTick() inside
 * effect, since tick is left empty. Tick 0 attaches a weapon trail, tick 32 plays a wind-up sound,
 * and tick 35 does the whole impact. The impact picks a point four blocks ahead along f_20883_,
 * throws falling blocks from a spot five blocks ahead, sends ripple and dust particles and a
 * camera shake, then sweeps living entities in a box around that point. Players passing the
 * m_21254_ check lose their shield instead of taking the hit; others may get damage, vertigo, a
 * broken bone, squash and helmet wear.
 */
package com.sytero.mod.entity.ai.skill.wraith;

import com.sytero.mod.client.particle.lib.SlashTrailParticleOptions;
import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.entity.SoulSkeletonEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.lib.LivingEntitySquashAccessor;
import com.sytero.mod.init.ModEffect;
import com.sytero.mod.init.ModItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.ai.skill.BaseSkill;
import vzling.lib.init.VLMobEffect;
import vzling.lib.particle.HorizontalRippleParticleOptions;
import vzling.lib.util.CameraUtil;
import vzling.lib.util.EntityUtil;
import vzling.lib.util.VecUtil;

public class SmashSkill extends BaseSkill<AncientWraithEntity> {
    public static final int ID = 0;

    /**
     * The four values go to BaseSkill in the order the labels give. The trail below is given
     * getDuration(), so it is handed this 50, and the impact at tick 35 has to stay below it.
     */
    public SmashSkill() {
        super(
                ID, // ID
                50, // DURATION
                4.5F, // DISTANCE
                80 // COOLDOWN
        );
    }

    @Override
    public VzlingAnimation getAnimation(AncientWraithEntity mob) {
        return mob.SMASH;
    }

    @Override
    public void tick(AncientWraithEntity mob) {

    }

    @Override
    public void effect(AncientWraithEntity mob) {
        mob.m_21573_().m_26573_();

        // Runs at tick 0 only, and only when the stack from m_21205_ passes the m_41619_ check. A
        // stack that is neither the mace nor the greatsword gets no trail.
        if (mob.getSkillTick() == 0 && !mob.m_21205_().m_41619_()) {
            if (mob.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                SlashTrailParticleOptions.spawn(
                        mob,
                        6, // LENGTH
                        232, // RED
                        248, // GREEN
                        getDuration(),
                        1.0F, // WIDTH
                        "slash_start", // FROM BONE
                        "slash_end" // TO BONE
                );
            } else if (mob.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get())) {
                // Same trail as the mace except the width, 1.5 instead of 1.0, matching the
                // greatsword's wider hit box below.
                SlashTrailParticleOptions.spawn(
                        mob,
                        6, // LENGTH
                        232, // RED
                        248, // GREEN
                        getDuration(),
                        1.5F, // WIDTH
                        "slash_start", // FROM BONE
                        "slash_end" // TO BONE
                );
            }

        }

        // Three ticks before the impact at tick 35, so the sound leads the hit.
        if (mob.getSkillTick() == 32) {
            mob.m_5496_(SoundEvents.f_12317_, 2 * 1.0F, 0.2F);
        }

        if (mob.getSkillTick() == 35) {
            mob.m_5496_(SoundEvents.f_12513_, 3 * 1.0F, 0.8F);

            // The falling-block origin sits one block below the wraith's position and five blocks
            // forward. The hit centre below is 0.25 up and four blocks forward, so the debris
            // lands one block past the centre of the damage box.
            BlockPos blockPosition = BlockPos.m_274446_(VecUtil
                    .offsetForward(mob.m_20182_().m_82520_(0, -1D, 0), 0.0F, mob.f_20883_, 5.0D));

            Vec3 position = VecUtil.offsetForward(
                    mob.m_20182_().m_82520_(0, 0.25, 0),
                    0.0F,
                    mob.f_20883_,
                    4.0D);

            EntityUtil.spawnFallingBlocks(mob.m_9236_(), mob, blockPosition, 3, 0.5D, 1.0F);

            if (mob.m_9236_() instanceof ServerLevel serverLevel) {
                ParticleOptions particleOptions = new HorizontalRippleParticleOptions(8F, 10);

                serverLevel.m_8767_(
                        particleOptions,
                        position.m_7096_(),
                        position.m_7098_(),
                        position.m_7094_(),
                        0,
                        0, 0, 0, 0);

                // Each of the 40 dust particles gets a random angle. Its x and z offsets are cos
                // and sin of that angle times 0.3, with 0.1 in y. For example, an angle of π/2
                // gives (0, 0.1, 0.3), so all the offsets lie on a ring of radius 0.3.
                for (int i = 0; i < 40; i++) {
                    double angle = mob.m_217043_().m_188500_() * Math.PI * 2;

                    double xOffset = Math.cos(angle) * 0.3D;
                    double zOffset = Math.sin(angle) * 0.3D;

                    serverLevel.m_8767_(
                            ParticleTypes.f_123746_,
                            position.m_7096_(),
                            position.m_7098_() + 0.5D,
                            position.m_7094_(),
                            0,
                            xOffset, 0.1D, zOffset, 1.0D);
                }
            }

            // The shake is centred on the wraith's own coordinates, not on the impact point four
            // blocks ahead.
            CameraUtil.sendCameraShakePacket(mob.m_9236_(), mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), 24D, 2.7F, 20);

            // The box starts as a single point at position and goes through m_82400_ with 4 for
            // the greatsword and 3.15 for any other stack. With the greatsword that spans 8 blocks
            // per axis around the point.
            for (LivingEntity possibleTarget : mob.m_9236_().m_6443_(LivingEntity.class,
                    new AABB(position.m_7096_(), position.m_7098_(), position.m_7094_(), position.m_7096_(),
                            position.m_7098_(), position.m_7094_())
                            .m_82400_(mob.m_21205_().m_150930_(ModItem.WRAITH_GREATSWORD.get()) ? 4D : 3.15D),
                    EntitySelector.f_20406_)) {

                // Skips the wraith itself and any entity for which m_7307_ returns true.
                if (possibleTarget == mob || mob.m_7307_(possibleTarget))
                    continue;
                // Soul skeletons are matched to the wraith by comparing m_20148_ values, not by
                // reference. A skeleton with a null owner is still hit.
                if (possibleTarget instanceof SoulSkeletonEntity skeleton
                        && (skeleton.getOwner() != null && skeleton.getOwner().m_20148_().equals(mob.m_20148_())))
                    continue;

                // When this stays false the damage path below runs. Once set, this target gets
                // none of the follow-up effects from this smash.
                boolean shieldBroke = false;

                // Only players are checked. When m_21254_ is true, the item of the held stack gets
                // a 140-tick cooldown, m_5810_ is called, and a sound and 20 particles are sent at
                // the player's position raised by 1.
                if (possibleTarget instanceof Player player) {
                    if (player.m_21254_()) {
                        ItemStack shieldStack = player.m_21211_();
                        player.m_36335_().m_41524_(shieldStack.m_41720_(), 20 * 7); // 7 segundos
                        player.m_5810_();

                        player.m_9236_().m_6263_(
                                null,
                                player.m_20185_(),
                                player.m_20186_(),
                                player.m_20189_(),
                                SoundEvents.f_12347_,
                                player.m_5720_(),
                                1.0F,
                                1.0F);

                        if (player.m_9236_() instanceof ServerLevel serverLevel) {
                            serverLevel.m_8767_(
                                    ParticleTypes.f_123797_,
                                    player.m_20185_(),
                                    player.m_20186_() + 1.0D,
                                    player.m_20189_(),
                                    20,
                                    0.5D,
                                    0.5D,
                                    0.5D,
                                    0.5D);
                        }

                        shieldBroke = true;
                    }
                }

                // The follow-ups below run only when doForceHurtTarget returns true. A failed hit
                // leaves the target without vertigo, bone break, squash or helmet wear.
                if (!shieldBroke && EntityUtil.doForceHurtTarget(mob, possibleTarget, false, 2.6F, 0.0F)) {
                    EntityUtil.forceAddEffect(
                            possibleTarget,
                            new MobEffectInstance(VLMobEffect.VERTIGO.get(), 20, 0, false, false));

                    // Mace only: a random roll below 0.3 adds BROKEN_BONE for 200 ticks (20 * 10).
                    // Other weapons never apply it.
                    if (mob.m_21205_().m_150930_(ModItem.WRAITH_MACE.get())) {
                        if (mob.m_217043_().m_188501_() < 0.3F) {
                            possibleTarget.m_7292_(
                                    new MobEffectInstance(ModEffect.BROKEN_BONE.get(), 20 * 10, 0, false, true));
                        }
                    }

                    // Both config values are read on every hit, so a config change takes effect on
                    // the next smash.
                    if (SyteRoConfig.SQUASH_EFFECT.get()) {
                        LivingEntitySquashAccessor.of(possibleTarget)
                                .setSquashTicks(SyteRoConfig.SQUASH_DURATION.get());
                    }

                    // HELMET BREAK LOGIC
                    ItemStack head = possibleTarget.m_6844_(EquipmentSlot.HEAD);

                    // Items that fail either check, such as an empty slot or a helmet without
                    // durability, are left alone.
                    if (!head.m_41619_() && head.m_41763_()) {
                        // The copy is taken before the damage call, so the break particles still
                        // have a stack of the helmet even if the damage call changes or empties
                        // head.
                        ItemStack copy = head.m_41777_();

                        // The amount is m_41776_() / 5 with integer division: 363 gives 72, and
                        // any value below 5 gives 0. The callback calls m_21166_ on the target for
                        // the HEAD slot.
                        head.m_41622_(
                                head.m_41776_() / 5,
                                possibleTarget,
                                e -> e.m_21166_(EquipmentSlot.HEAD));

                        possibleTarget.m_9236_().m_6263_(
                                null,
                                possibleTarget.m_20185_(),
                                possibleTarget.m_20186_(),
                                possibleTarget.m_20189_(),
                                SoundEvents.f_12018_,
                                possibleTarget.m_5720_(),
                                1.0F,
                                1.0F);

                        if (possibleTarget.m_9236_() instanceof ServerLevel serverLevel) {
                            // Each of the 15 particles has its own random spread. For random
                            // values between 0 and 1, x and z fall between -0.25 and 0.25 and y
                            // between 0 and 0.5, so the burst rises and never sinks.
                            for (int i = 0; i < 15; i++) {
                                serverLevel.m_8767_(
                                        new ItemParticleOption(ParticleTypes.f_123752_, copy),
                                        possibleTarget.m_20185_(),
                                        possibleTarget.m_20188_(),
                                        possibleTarget.m_20189_(),
                                        1,
                                        (mob.m_217043_().m_188500_() - 0.5D) * 0.5D,
                                        (mob.m_217043_().m_188500_()) * 0.5D,
                                        (mob.m_217043_().m_188500_() - 0.5D) * 0.5D,
                                        0.1D);
                            }
                        }
                    }
                }
            }
        }
    }
}
