/*
 * Keeps a static list of live trails, each pairing one entity with one TrailEmitter and its own
 * Trail. add registers a pair. tick advances every pair once and drops those the emitter reports
 * finished, or clears all of them when the level is null. render draws every pair in
 * camera-relative space.
 */
package com.sytero.mod.client.trail;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class TrailManager {

    private static final List<Instance<?>> INSTANCES = new ArrayList<>();

    public static <T extends Entity> void add(T entity, TrailEmitter<T> emitter) {
        // Entities are matched by identity: adding again with an equal key discards the old trail
        // and its points rather than keeping both.
        INSTANCES.removeIf(i ->
            i.entity == entity && i.emitter.key().equals(emitter.key())
        );

        INSTANCES.add(new Instance<>(entity, emitter));
    }

    public static void tick(ClientLevel level) {
        if (level == null) {
            INSTANCES.clear();
            return;
        }
        // The predicate ticks each instance before asking whether to remove it, so every instance
        // is advanced exactly once per call, including the ones removed on that call.
        INSTANCES.removeIf(instance -> {
            instance.tick();
            return instance.shouldRemove();
        });
    }

    public static void render(MultiBufferSource.BufferSource source, PoseStack stack, Camera camera, float partialTicks) {
        if (INSTANCES.isEmpty())
            return;

        Vec3 cameraPos = camera.m_90583_();

        stack.m_85836_();
        // Shifting by the negated camera position lets emitters keep trail points in world
        // coordinates.
        stack.m_85837_(
                -cameraPos.f_82479_,
                -cameraPos.f_82480_,
                -cameraPos.f_82481_
        );
        for (Instance<?> instance : INSTANCES) {
            instance.render(source, stack, partialTicks);
        }
        stack.m_85849_();
    }

    private static class Instance<T extends Entity> {

        private final T entity;
        private final TrailEmitter<T> emitter;
        private final Trail trail = new Trail();

        private Instance(T entity, TrailEmitter<T> emitter) {
            this.entity = entity;
            this.emitter = emitter;
        }

        private void tick() {
            this.emitter.tick(this.entity, this.trail);
        }

        private boolean shouldRemove() {
            return this.emitter.shouldRemove(this.entity, this.trail);
        }

        private void render(MultiBufferSource.BufferSource source, PoseStack stack, float partialTicks) {
            // frame runs before prepareRender, so the emitter's per-frame changes to the trail
            // come first.
            this.emitter.frame(this.entity, this.trail, partialTicks);
            this.trail.prepareRender();

            RenderType renderType =
                    emitter.getRenderType(this.entity, this.trail);

            VertexConsumer consumer = source.m_6299_(renderType);
            TrailRenderer.render(
                this.trail,
                consumer,
                stack,
                emitter.getLight(this.entity)
            );

            // Each instance's render type is passed to source.m_109912_ right after its vertices
            // are written, before the next instance asks for a buffer.
            source.m_109912_(renderType);
        }
    }
}
