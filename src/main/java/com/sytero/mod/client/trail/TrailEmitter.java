/*
 * TrailManager uses this interface to have each emitter feed its Trail every tick, adjust it every
 * frame, and choose its light and render type.
 */
package com.sytero.mod.client.trail;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.Entity;

public interface TrailEmitter<T extends Entity> {

    void tick(T entity, Trail trail);

    default void frame(T entity, Trail trail, float partialTicks) {}

    int getLight(T entity);

    RenderType getRenderType(T entity, Trail trail);

    default boolean shouldRemove(T entity, Trail trail) {
        return entity.m_213877_();
    }

    /**
     * TrailManager.add replaces any trail on the same entity whose emitter key is equal, so the
     * default class key allows one trail per emitter class.
     */
    default Object key() {
        return getClass();
    }
}
