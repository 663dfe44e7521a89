/*
 * Computes where a chain of model parts sits relative to an entity: a PoseStack is set up from the
 * body yaw, the (-1, -1, 1) step and a -1.5 Y shift, then each part's transform is applied root
 * first. Transforming the origin through the result gives the last part's pivot, scaled by m_6134_
 * for living entities.
 */
package com.sytero.mod.client.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class ESModelUtil {
    public static Vec3 getModelPartWorldPosition(Entity entity, Vec3 pos, float bodyYaw, List<ModelPart> path) {
        return pos.m_82549_(getModelPartOffsetPosition(entity, bodyYaw, path));
    }

    public static Vec3 getModelPartOffsetPosition(Entity entity, float bodyYaw, List<ModelPart> path) {
        PoseStack matrices = new PoseStack();
        //上下颠倒了模型，修复一下
        matrices.m_252781_(Axis.f_252436_.m_252977_(180f - bodyYaw));
        matrices.m_85841_(-1f, -1f, 1f);
        matrices.m_252880_(0f, -1.5f, 0f);
        for (ModelPart part : path) {
            part.m_104299_(matrices);
        }
        Matrix4f matrix4f = matrices.m_85850_().m_252922_();
        // JOML multiplies the matrix by (0, 0, 0, 1), so only the translation column remains.
        Vector4f vector4f = new Vector4f(0, 0, 0, 1).mul(matrix4f);
        Vec3 offset = new Vec3(vector4f.x(), vector4f.y(), vector4f.z());
        double globalScale = entity instanceof LivingEntity living ? living.m_6134_() : 1;
        // 偏移按实体缩放
        offset = offset.m_82490_(globalScale);

        return offset;
    }

}
