/*
 * Client-side Forge event handlers that add tooltip lines for the wraith items, send a swing
 * message to the server for the Platinum Meteor Hammer, and drive several render hooks. Each
 * client tick advances the trail system, and each living-entity render records model anchor data.
 * Level render stages run in a fixed order within a frame: black-hole capture after translucent
 * blocks, then trails and hammer chains after particles, then the deferred black-hole draw after
 * the level. Boss bars whose id matches a mob in the shared BOSSES set are replaced with custom
 * textured bars.
 */
package com.sytero.mod.client.event;

import com.sytero.mod.SyteRoMod;
import com.sytero.mod.client.renderer.item.meteor_hammer.PlatinumMeteorHammerEntity;
import com.sytero.mod.entity.boss.AncientWraithEntity;
import com.sytero.mod.entity.boss.PurgatoriteFlowerEntity;
import com.sytero.mod.init.ModItem;
import com.sytero.mod.network.MessageFlailSwing;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LerpingBossEvent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "anka_mobs", value = Dist.CLIENT)
public class ClientEvent {
    /**
     * Backed by a WeakHashMap, so a mob is dropped from the set once nothing else references it.
     * The boss-bar handler only reads this set, so other code must fill it for custom bars to
     * appear.
     */
    public static final Set<Mob> BOSSES = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * A plain list that allows duplicates; if an id is blocked twice, it needs two releases before
     * it disappears.
     */
    public static final List<UUID> blockedEntityRenders = new ArrayList<UUID>();
    // Chain texture used to visually connect the Platinum Meteor Hammer to its owner.
    private static final ResourceLocation CHAIN_TEXTURE
            = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/chain.png");
    // U coordinate of the right edge of the chain strip in the texture.
    private static final float CHAIN_U = 0.375F;

    /**
     * Appends without checking whether the id is already present.
     */
    public static void blockRenderingEntity(UUID id) {
        blockedEntityRenders.add(id);
    }

    /**
     * Removes only the first matching entry. Any other copies of the id stay in the list.
     */
    public static void releaseRenderingEntity(UUID id) {
        blockedEntityRenders.remove(id);
    }

    @SubscribeEvent
    public static void renderItemTooltip(ItemTooltipEvent event) {
        // The two item checks are independent ifs, but one item can match only one of them, so a
        // stack gets at most one extra line. The short "item.shift" line is shown unless the
        // Screen check passes, in which case the full item description is shown instead.
        if (event.getItemStack().m_41720_() == ModItem.WRAITH_HELMET.get()) {
            if (!Screen.m_96638_()) {
                event.getToolTip().add(
                        Component.m_237115_("item.shift").m_130940_(ChatFormatting.GRAY));
            } else {
                event.getToolTip().add(Component.m_237115_(
                        "item.anka_mobs.wraith_helmet.tooltip").m_130940_(ChatFormatting.GRAY));
            }
        }
        if (event.getItemStack().m_41720_() == ModItem.WRAITH_MACE.get() ||
                event.getItemStack().m_41720_() == ModItem.WRAITH_GREATSWORD.get()) {
            if (!Screen.m_96638_()) {
                event.getToolTip().add(
                        Component.m_237115_("item.shift").m_130940_(ChatFormatting.GRAY));
            } else {
                event.getToolTip().add(Component.m_237115_(
                        "item.anka_mobs.wraith_weapon.tooltip").m_130940_(ChatFormatting.GRAY));
            }
        }
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        // Only attack-type interaction keys are considered; use and pick keys pass through
        // untouched.
        if (!event.isAttack()) return;
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_21205_().m_41720_() != ModItem.PLATINUM_METEOR_HAMMER.get())
            return; // only the Platinum Meteor Hammer swings are handled here

        // Skip while the hammer itself is being used or the attack is not fully charged
        if (player.m_6117_() && player.m_21211_().m_150930_(player.m_21205_().m_41720_()))
            return;
        // Called with 0.5F, and the swing proceeds only when the result reaches 1.0F.
        if (player.m_36403_(0.5F) < 1.0F) return;

        // The local call runs before the server is notified, so the client-side effect does not
        // wait for a network round trip.
        player.m_36334_();
        SyteRoMod.sendMSGToServer(new MessageFlailSwing());
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Client tick events fire in both START and END phases; filtering to END makes the trails
        // advance exactly once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no level loaded, the anchor cache is emptied so entries from a previous world are
        // not reused.
        if (level == null) {
            com.sytero.mod.client.util.ModelAnchorUtil.clear();
        }
        // Advance item trails once per tick.
        com.sytero.mod.client.trail.TrailManager.tick(level);
    }

    /**
     * Captures the model anchor data of every living entity right after it is rendered.
     */
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        // Runs after every living entity render, so anchor data is refreshed each frame for each
        // rendered entity.
        com.sytero.mod.client.util.ModelAnchorUtil.capture(event.getEntity(), event.getPartialTick());
    }

    @SubscribeEvent
    public static void onRenderStageBlackHole(RenderLevelStageEvent event) {
        // This handler and onRenderLevelStage both receive every stage. Here, capture happens at
        // AFTER_TRANSLUCENT_BLOCKS, earlier in the frame than the deferred draw at AFTER_LEVEL, so
        // the draw uses the matrices and camera captured in the same frame.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            com.sytero.mod.client.renderer.blackhole.BlackHolePostProcessor.capture(
                    event.getPoseStack(), event.getProjectionMatrix(), event.getCamera(), event.getPartialTick());
        } else if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            com.sytero.mod.client.renderer.blackhole.BlackHolePostProcessor.renderDeferred();
        }
    }

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Trails are drawn before chains, and both share the same buffer source from the render
        // buffers.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) return;
        // Item trails.
        com.sytero.mod.client.trail.TrailManager.render(Minecraft.m_91087_().m_91269_().m_110104_(),
                event.getPoseStack(), event.getCamera(), event.getPartialTick());
        renderChains(event.getPoseStack(), event.getCamera(), event.getPartialTick());
    }

    /**
     * Renders a chain for every {@link PlatinumMeteorHammerEntity} within 64 blocks of the
     * camera entity, running from the owner's anchor point to the hammer.
     * <p>
     * The chain is built from two perpendicular ribbons so it stays visible from any angle.
     */
    public static void renderChains(PoseStack poseStack, Camera camera, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        Entity renderView = camera.m_90592_();
        // Either can be null while no world is loaded; drawing needs both.
        if (level == null || renderView == null) return;

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        // Every quad for every hammer goes into this one consumer. It is flushed once at the end
        // instead of once per hammer.
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110473_(CHAIN_TEXTURE));
        // Vertex positions are made relative to the camera below, so they are transformed with
        // this pose matrix taken from the stage's stack.
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Vec3 cameraPos = camera.m_90583_();

        // The search area is the camera entity's bounding box grown by 64 on every side, a box
        // rather than a sphere.
        List<PlatinumMeteorHammerEntity> hammers = level.m_45976_(
                PlatinumMeteorHammerEntity.class, renderView.m_20191_().m_82400_(64.0));
        for (PlatinumMeteorHammerEntity hammer : hammers) {
            Entity ownerEntity = hammer.getOwnerEntity();
            // A hammer with no resolvable owner has no start point, so no chain is drawn for it.
            if (ownerEntity == null) continue;

            Vec3 anchor;
            if (ownerEntity instanceof LivingEntity living) {
                anchor = PlatinumMeteorHammerEntity.anchor(living, hammer.isOffHand(),
                        hammer.currentAnchorHeight(living));
            } else {
                // Owners that are not living entities anchor at half their height above their
                // interpolated position; for example, a height of 1.8 gives a point 0.9 above.
                anchor = ownerEntity.m_20318_(partialTick).m_82520_(0.0, ownerEntity.m_20206_() * 0.5, 0.0);
            }

            // Subtracting the camera position puts both ends in camera-relative space, keeping the
            // float vertex coordinates small.
            Vec3 start = anchor.m_82546_(cameraPos);
            Vec3 end = hammer.m_20318_(partialTick).m_82520_(0.0, 0.375, 0.0)
                    .m_82546_(cameraPos);
            Vec3 diff = end.m_82546_(start);
            double chainLength = diff.m_82553_();
            // Chains shorter than 0.05 are skipped, which also keeps the division on the next line
            // away from a near-zero length.
            if (chainLength < 0.05) continue;
            Vec3 direction = diff.m_82490_(1.0 / chainLength);

            Vec3 perpendicularA = direction.m_82537_(new Vec3(0.0, 1.0, 0.0));
            // When the chain points straight up or down, the cross product with the up vector is
            // near zero, so the X axis is used as a fallback.
            if (perpendicularA.m_82556_() < 1.0e-6) perpendicularA = new Vec3(1.0, 0.0, 0.0);
            // 0.06 is the half-width, so each ribbon is 0.12 blocks wide.
            perpendicularA = perpendicularA.m_82541_().m_82490_(0.06);
            // Crossing with the first offset gives a vector perpendicular to both the chain and
            // ribbon A, so the two ribbons form a cross section.
            Vec3 perpendicularB = direction.m_82537_(perpendicularA).m_82541_().m_82490_(0.06);

            // Uses three segments per block of length, with a minimum of two. A 4.2-block chain
            // gets 12 segments; a 0.5-block chain computes 1 and is raised to 2.
            int segments = Math.max(2, (int) (chainLength * 3.0));
            for (int axis = 0; axis < 2; axis++) {
                Vec3 offset = axis == 0 ? perpendicularA : perpendicularB;
                for (int segment = 0; segment < segments; segment++) {
                    // t0 and t1 are the segment's start and end fractions along the chain, used
                    // both to interpolate positions and to derive V.
                    float t0 = (float) segment / segments;
                    float t1 = (float) (segment + 1) / segments;
                    Vec3 a = start.m_165921_(end, t0);
                    Vec3 b = start.m_165921_(end, t1);
                    // One quad per segment, spanning the ribbon width along the offset.
                    chainVertex(consumer, pose, a.m_82546_(offset), 0.0F, (float) ((double) t0 * chainLength));
                    // V equals the distance along the chain in blocks. For example, on a 4-block
                    // chain the segment from t=0.25 to t=0.5 spans V from 1 to 2.
                    chainVertex(consumer, pose, a.m_82549_(offset), CHAIN_U, (float) ((double) t0 * chainLength));
                    chainVertex(consumer, pose, b.m_82549_(offset), CHAIN_U, (float) ((double) t1 * chainLength));
                    // The order minus, plus, plus, minus walks the quad's corners in a loop, so
                    // the four vertices form one quad rather than a crossed shape.
                    chainVertex(consumer, pose, b.m_82546_(offset), 0.0F, (float) ((double) t1 * chainLength));
                }
            }
        }
        // Ending the batch draws everything queued for the chain texture in a single pass.
        buffer.m_109912_(RenderType.m_110473_(CHAIN_TEXTURE));
    }

    /**
     * Each call emits one complete vertex with white full-alpha color, the fixed overlay and light
     * values, and an upward normal. The four calls per quad must be made in corner order.
     */
    private static void chainVertex(VertexConsumer consumer, Matrix4f pose, Vec3 position, float u, float v) {
        consumer.m_252986_(pose, (float) position.f_82479_, (float) position.f_82480_, (float) position.f_82481_)
                .m_85950_(1.0F, 1.0F, 1.0F, 1.0F)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_5601_(0.0F, 1.0F, 0.0F)
                .m_5752_();
    }


    @SubscribeEvent
    public static void onRenderBossBar(CustomizeGuiOverlayEvent.BossEventProgress event) {
        LerpingBossEvent bossEvent = event.getBossEvent();

        Mob boss = null;

        // When no bosses are tracked, the event is left alone and the default bar draws.
        if (!BOSSES.isEmpty()) {
            for (Mob mob : BOSSES) {
                // A tracked mob is matched to this bar by comparing the two identifiers; the loop
                // stops at the first match.
                if (mob.m_20148_().equals(bossEvent.m_18860_())) {
                    boss = mob;
                    break;
                }
            }

            GuiGraphics guiGraphics = event.getGuiGraphics();

            ChatFormatting color = ChatFormatting.WHITE;

            Component component = event.getBossEvent().m_18861_().m_6881_().m_130940_(color);

            int barX = event.getX() - 10;
            int barY = event.getY() - 7;
            int textWidth = Minecraft.m_91087_().f_91062_.m_92852_(component);
            // Centers the name horizontally on the width returned by the window. For example, a
            // width of 480 and text 60 wide give textX 210.
            int textX = Minecraft.m_91087_().m_91268_().m_85445_() / 2 - textWidth / 2;
            int textY = event.getY() - 10;

            ResourceLocation BOSS_BAR_INNER;
            ResourceLocation BOSS_BAR_INNER_EMPTY;
            ResourceLocation BOSS_BAR_OUTSIDE;

            if (boss instanceof AncientWraithEntity ancientWraithEntity) {
                BOSS_BAR_INNER_EMPTY = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/ancient_wraith_bar_inner_empty.png");
                BOSS_BAR_INNER = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/ancient_wraith_bar_inner.png");
                BOSS_BAR_OUTSIDE = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/ancient_wraith_bar_outside.png");
                // From phase 2 onward only the two inner textures change; the outer frame stays
                // the same.
                if (ancientWraithEntity.getPhase() > 1) {
                    BOSS_BAR_INNER_EMPTY = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/ancient_wraith_bar_phase2_inner_empty.png");
                    BOSS_BAR_INNER = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/ancient_wraith_bar_phase2_inner.png");
                }
            } else if (boss instanceof PurgatoriteFlowerEntity) {
                BOSS_BAR_INNER_EMPTY = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/purgatorite_flower_bar_inner_empty.png");
                BOSS_BAR_INNER = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/purgatorite_flower_bar_inner.png");
                BOSS_BAR_OUTSIDE = ResourceLocation.fromNamespaceAndPath("anka_mobs", "textures/gui/purgatorite_flower_bar_outside.png");
            } else {
                // Any other tracked mob type still cancels the default bar at the check below, but
                // only its name is drawn.
                BOSS_BAR_INNER_EMPTY = null;
                BOSS_BAR_INNER = null;
                BOSS_BAR_OUTSIDE = null;
            }


            if (boss != null) {
                event.setCanceled(true);
                // Adds 6 to the vertical step so the next bar leaves room for the taller 25-pixel
                // custom bar.
                event.setIncrement(event.getIncrement() + 6);

                // Layers are drawn back to front: the empty bar, then the filled part, then the
                // frame.
                if (BOSS_BAR_INNER_EMPTY != null)
                    guiGraphics.m_280163_(BOSS_BAR_INNER_EMPTY, barX, barY, 0.0F, 0.0F, 202, 25, 202, 25);
                // The filled width is progress times 192 inside a 202-pixel texture. For example,
                // progress 0.5 draws 96 pixels.
                if (BOSS_BAR_INNER != null)
                    guiGraphics.m_280163_(BOSS_BAR_INNER, barX, barY, 0.0F, 0.0F, (int) (event.getBossEvent().m_142717_() * 192F), 25, 202, 25);
                if (BOSS_BAR_OUTSIDE != null)
                    guiGraphics.m_280163_(BOSS_BAR_OUTSIDE, barX, barY, 0.0F, 0.0F, 202, 25, 202, 25);

                // The name is drawn last, three pixels above the bar's top edge, so it sits over
                // the frame.
                guiGraphics.m_280430_(Minecraft.m_91087_().f_91062_, component, textX, textY, 0xFFFFFF);
            }
        }
    }



}
