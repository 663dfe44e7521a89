/*
 * Checks that the ancient wraith's smash and retire animations reach its client copy and change
 * what the renderer draws. rightArmPitch reads the pose left by the host's last frame, so the
 * smash test ticks and then compares two readings taken 20 ticks apart. The fade test draws a
 * frame on every tick instead and records the alpha byte of the last vertex colour.
 */
package com.sytero.mod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.sytero.mod.client.model.wraith.AncientWraithModel;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.init.ModItem;
import host.ExampleHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BossAnimationTest {
    /** The x rotation of the wraith's right arm as the host's last frame posed it. */
    private static float rightArmPitch(AncientWraithEntity copy) {
        // Gets the copy's renderer from the dispatcher and walks the model tree entity, arms,
        // right_arm. The casts hold only for a living renderer whose model is AncientWraithModel.
        LivingEntityRenderer<?, ?> renderer = (LivingEntityRenderer<?, ?>) Minecraft.m_91087_().m_91290_().m_114382_(copy);
        ModelPart root = ((AncientWraithModel<?>) renderer.m_7200_()).root();
        return root.m_171324_("entity").m_171324_("arms").m_171324_("right_arm").f_104203_;
    }

    @Test
    void smashSkillPlaysOnTheClientCopyAndSwingsTheArm() {
        ExampleHost host = new ExampleHost();
        AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");
        wraith.setSkillType(0);
        // Waits at most 200 ticks for the forced skill to start; the following assert confirms the
        // skill type is still 0.
        for (int i = 0; i < 200 && !wraith.isUsingSkill(); i++) host.tick();
        assertEquals(0, wraith.getSkillType());
        AncientWraithEntity copy = host.clientCopy(wraith);
        // The copy already exists, and this tick carries the playing SMASH state to it.
        host.tick();
        assertTrue(copy.SMASH.isPlaying());
        float early = rightArmPitch(copy);
        for (int i = 0; i < 20; i++) host.tick();
        // raised toward -160 degrees over the first 1.5 s of the clip
        assertTrue(early - rightArmPitch(copy) > 1F, early + " -> " + rightArmPitch(copy));
    }

    @Test
    void retireFadeLowersTheWraithModelAlpha() {
        ExampleHost host = new ExampleHost();
        AncientWraithEntity wraith = (AncientWraithEntity) host.summon("anka_mobs:ancient_wraith");
        // Waits up to 200 ticks for isSpawned, then one more tick, before taking the copy.
        for (int i = 0; i < 200 && !wraith.isSpawned(); i++) host.tick();
        host.tick();
        AncientWraithEntity copy = host.clientCopy(wraith);
        // the player offers the token: the right-click runs on both sides, as in the game
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItem.WRAITH_TOKEN.get()));
        // This tick lets the client side see the token in hand before the interaction.
        host.tick();
        assertEquals(InteractionResult.SUCCESS, host.interact(wraith, wraith.m_20182_(), InteractionHand.MAIN_HAND));
        int[] alpha = new int[60];
        for (int t = 0; t < 60; t++) {
            host.tick();
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            Minecraft.m_91087_().m_91290_().m_114384_(copy, 0, 0, 0, 0F, 0F, new PoseStack(), buffers, 15728880);
            BufferBuilder body = buffers.buffers.values().iterator().next();
            // The unsigned shift keeps only the top byte of lastColor, 0 to 255, as the alpha of
            // the first buffer's last vertex.
            alpha[t] = body.lastColor >>> 24;
        }
        // Thirty ticks after the interaction the fade has not started, so the model is fully
        // opaque.
        assertEquals(255, alpha[30]);
        // retireTick 40 to 65 fades from 1 to 0
        assertTrue(alpha[45] < 255 && alpha[55] < alpha[45] && alpha[55] > 0, java.util.Arrays.toString(alpha));
    }
}
