// Replacement of vzling.lib's VLMobEffect, written from the mod's calls.
package vzling.lib.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VLMobEffect {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "vzling");

    public static final RegistryObject<MobEffect> VERTIGO = MOB_EFFECTS.register("vertigo", VertigoEffect::new);

    public static boolean isDazed(LivingEntity entity) {
        return VERTIGO.isPresent() && entity.m_21023_(VERTIGO.get());
    }

    // dazed: each tick the affected mob or player loses its horizontal motion and its walk input;
    // a mob's path is dropped (skill entities also start no skill, see AbstractSkillEntity)
    public static class VertigoEffect extends MobEffect {
        public VertigoEffect() {
            super(MobEffectCategory.HARMFUL, 0x8A6FB5);
        }

        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            entity.m_20334_(0.0, Math.min(0.0, entity.m_20184_().f_82480_), 0.0);
            if (entity instanceof Mob mob) {
                mob.m_21573_().m_26573_();
                mob.m_21564_(0f);
                mob.m_21570_(0f);
                mob.m_21567_(0f);
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return true;
        }
    }
}
