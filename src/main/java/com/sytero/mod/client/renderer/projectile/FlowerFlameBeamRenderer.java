/*
 * Configures LaserBeamRenderer for FlowerFlameBeam: the beam body uses flower_flame_beam.png at
 * width 1.5, and both end sprites use flower_flame_beam_end.png. Every value here is a constant
 * that ignores the entity passed in.
 */
package com.sytero.mod.client.renderer.projectile;

import com.sytero.mod.SyteRoMod;
import com.sytero.mod.entity.projectile.FlowerFlameBeam;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class FlowerFlameBeamRenderer extends LaserBeamRenderer<FlowerFlameBeam> {
    private static final ResourceLocation TEXTURE = SyteRoMod.id("textures/entity/projectile/flower_flame_beam.png");
    private static final ResourceLocation END_TEXTURE = SyteRoMod.id("textures/entity/projectile/flower_flame_beam_end.png");

    @Override
    public float getBeamWidth() {
        return 1.5F;
    }

    @Override
    public float getStartSpriteSize() {
        return 1.5F;
    }

    @Override
    public float getEndSpriteSize() {
        return 1.75F;
    }

    public FlowerFlameBeamRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(FlowerFlameBeam pEntity) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getStartSpriteTexture(FlowerFlameBeam entity) {
        // The start sprite reuses END_TEXTURE and differs from the end sprite only in size, 1.5
        // against 1.75.
        return END_TEXTURE;
    }

    @Override
    public ResourceLocation getEndSpriteTexture(FlowerFlameBeam entity) {
        return END_TEXTURE;
    }
}
