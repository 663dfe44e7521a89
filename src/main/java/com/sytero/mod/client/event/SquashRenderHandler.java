/*
 * Flattens squashed living entities while they render, when the squash-effect config option is on.
 * The pre-render handler adds a pose entry and scales it, and the post-render handler makes the
 * matching call to undo it.
 */
package com.sytero.mod.client.event;

import com.sytero.mod.config.SyteRoConfig;
import com.sytero.mod.util.SquashUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "anka_mobs", value = Dist.CLIENT)
public class SquashRenderHandler {
    @SubscribeEvent
    public static void onPreRender(RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>> event) {
        if (SyteRoConfig.SQUASH_EFFECT.get() && SquashUtil.isSquashed(event.getEntity())) {
            PoseStack pose = event.getPoseStack();
            pose.m_85836_();
            // The scale is 1.25 on x and z and 0.1 on y, so a mob 2 blocks tall draws 0.2 tall and
            // 25% wider.
            pose.m_85841_(1.25F, 0.1F, 1.25F);
        }
    }

    @SubscribeEvent
    public static void onPostRender(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        if (SyteRoConfig.SQUASH_EFFECT.get() && SquashUtil.isSquashed(event.getEntity())) {
            PoseStack pose = event.getPoseStack();
            // This call pairs with the one before the scale in onPreRender. Both handlers check
            // the same condition, and the pose stack stays balanced only when it gives the same
            // answer at both events.
            pose.m_85849_();
        }
    }
}
