// Stand-in for Minecraft's HierarchicalModel: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

// A model drawn from one root part; animations find parts by name anywhere below it.
public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    private static final org.joml.Vector3f CACHE = new org.joml.Vector3f();

    public HierarchicalModel() {
        this(RenderType::m_110452_);
    }

    public HierarchicalModel(Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
    }

    @Override
    public void m_7695_(PoseStack stack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        m_142109_().m_104306_(stack, consumer, light, overlay, r, g, b, a);
    }

    public abstract ModelPart m_142109_();

    public Optional<ModelPart> m_233393_(String name) {
        ModelPart root = m_142109_();
        if (name.equals("root")) return Optional.of(root);
        return root.m_171331_().filter(p -> p.m_233562_(name)).findFirst().map(p -> p.m_171324_(name));
    }

    // plays a clip from the state's running time
    public void m_233381_(AnimationState state, AnimationDefinition def, float ageInTicks) {
        m_233385_(state, def, ageInTicks, 1F);
    }

    public void m_233385_(AnimationState state, AnimationDefinition def, float ageInTicks, float speed) {
        state.m_216974_(ageInTicks, speed);
        state.m_216979_(s -> KeyframeAnimations.m_232319_(this, def, s.m_216981_(), 1F, CACHE));
    }

    // walk cycle driven by limb swing, weighted by limb swing amount
    public void m_267799_(AnimationDefinition def, float limbSwing, float limbSwingAmount, float maxSpeed, float scaleFactor) {
        long t = (long) (limbSwing * 50F * maxSpeed);
        float weight = Math.min(limbSwingAmount * scaleFactor, 1F);
        KeyframeAnimations.m_232319_(this, def, t, weight, CACHE);
    }
}
