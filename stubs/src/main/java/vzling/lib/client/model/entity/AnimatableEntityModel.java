// Replacement of vzling.lib's AnimatableEntityModel, written from the mod's calls.
package vzling.lib.client.model.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import vzling.lib.client.model.animation.AnimatedModel;

// Each frame: pose reset, head look, walk cycle; subclasses then add their clips with animate().
public abstract class AnimatableEntityModel<T extends Entity> extends HierarchicalModel<T> implements AnimatedModel<T> {
    // multiplies the alpha of every draw (a renderer fades the whole model with it)
    public float alpha = 1f;

    public abstract ModelPart root();

    @Override
    public ModelPart m_142109_() { return root(); }

    // the part the look angles turn; none by default
    public ModelPart getHead() { return null; }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.root().m_171331_().forEach(ModelPart::m_233569_);
        ModelPart head = this.getHead();
        if (head != null) {
            head.f_104204_ += netHeadYaw * ((float) Math.PI / 180f);
            head.f_104203_ += headPitch * ((float) Math.PI / 180f);
        }
        this.setupWalkAnimation(entity, limbSwing, limbSwingAmount);
    }

    public void setupWalkAnimation(T entity, float limbSwing, float limbSwingAmount) {
    }

    // plays def from the state's running time (a stopped state adds nothing)
    protected void animate(AnimationState state, AnimationDefinition def, float ageInTicks) {
        this.m_233381_(state, def, ageInTicks);
    }

    protected void animateWalk(AnimationDefinition def, float limbSwing, float limbSwingAmount, float maxSpeed, float scale) {
        this.m_267799_(def, limbSwing, limbSwingAmount, maxSpeed, scale);
    }

    @Override
    public void m_7695_(PoseStack stack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        super.m_7695_(stack, consumer, light, overlay, r, g, b, a * this.alpha);
    }
}
