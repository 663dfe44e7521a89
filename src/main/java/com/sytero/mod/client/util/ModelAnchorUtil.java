/*
 * Keeps a static registry of requested part-group pairs per entity and a matching cache of
 * positions. request registers a pair; capture, given an entity and partial tick, resolves every
 * pair registered for that entity and overwrites its snapshot; captured reads it back; release,
 * releaseAll and clear remove entries from both maps. Part chains come from the renderer's model,
 * either by an exact slash path from the AnimatedModel root or by a reflective depth-first search
 * through child maps.
 */
package com.sytero.mod.client.util;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import vzling.lib.client.model.animation.AnimatedModel;

/**
 * 客户端模型锚点工具：按实体登记一对部件组，由 {@link #capture} 在当前帧的模型状态下
 * 解析两组部件的世界坐标并缓存，拖尾渲染通过 {@link #captured} 读取这份快照。
 */
@OnlyIn(Dist.CLIENT)
public final class ModelAnchorUtil {
    /**
     * Tried in order; the first field that exists on ModelPart is cached by children.
     */
    private static final String[] CHILDREN_FIELDS = {"children", "f_104213_"};
    // key：实体 id:groupA:groupB，值：分组 A/B
    private static final Map<String, String[]> REQUESTS = new HashMap<>();
    // key：实体 id:groupA:groupB，值：[端点 A, 端点 B]（世界坐标，可能为 null）
    private static final Map<String, Vec3[]> CAPTURED = new HashMap<>();
    private static Field childrenField;
    private static boolean resolved;

    private ModelAnchorUtil() {
    }

    private static String key(int entityId, String a, String b) {
        return entityId + ":" + a + ":" + b;
    }

    /**
     * 申请一对部件组的端点位置捕获。
     */
    public static void request(int entityId, String a, String b) {
        REQUESTS.put(key(entityId, a, b), new String[]{a, b});
    }

    /**
     * 释放该 (entity, groupA, groupB) 的登记与快照。
     */
    public static void release(int entityId, String a, String b) {
        String k = key(entityId, a, b);
        REQUESTS.remove(k);
        CAPTURED.remove(k);
    }

    /**
     * 释放某实体的全部登记与快照。
     */
    public static void releaseAll(int entityId) {
        // The trailing colon keeps id 5 from also matching keys of id 55.
        String prefix = entityId + ":";
        REQUESTS.keySet().removeIf(k -> k.startsWith(prefix));
        CAPTURED.keySet().removeIf(k -> k.startsWith(prefix));
    }

    public static void clear() {
        REQUESTS.clear();
        CAPTURED.clear();
    }

    /**
     * 为该实体的所有登记捕获一份位置快照：在当前帧的模型状态下解析两组部件的位置并缓存。
     */
    public static void capture(LivingEntity entity, float partialTick) {
        int entityId = entity.m_19879_();
        String prefix = entityId + ":";
        for (Map.Entry<String, String[]> entry : REQUESTS.entrySet()) {
            // Every registration of this entity is refreshed; other entities' keys are skipped by
            // prefix.
            if (!entry.getKey().startsWith(prefix)) continue;
            String[] groups = entry.getValue();
            Vec3 a = getGroupPosition(entity, groups[0], partialTick);
            Vec3 b = getGroupPosition(entity, groups[1], partialTick);
            // Stored even when a group resolved to null, so captured can return a non-null array
            // holding null entries.
            CAPTURED.put(entry.getKey(), new Vec3[]{a, b});
        }
    }

    /**
     * 取最近一次 {@link #capture} 存入的快照（世界坐标）；未登记或尚未捕获过返回 {@code null}。
     */
    public static Vec3[] captured(int entityId, String a, String b) {
        return CAPTURED.get(key(entityId, a, b));
    }

    /**
     * 计算一个部件组的世界坐标（做法同 {@link ESModelUtil#getModelPartOffsetPosition}，另套用渲染器缩放）；
     * 找不到部件时返回 {@code null}。
     */
    public static Vec3 getGroupPosition(LivingEntity entity, String group, float partialTick) {
        List<ModelPart> path = findPath(entity, group);
        if (path == null) return null;

        float bodyYaw = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);

        PoseStack matrices = new PoseStack();
        // 上下颠倒了模型，修复一下（与 ESModelUtil 一致）
        matrices.m_252781_(Axis.f_252436_.m_252977_(180f - bodyYaw));
        matrices.m_85841_(-1f, -1f, 1f);
        // 套用渲染器对该实体的缩放，使部件链与实际渲染一致
        applyRendererScale(entity, partialTick, matrices);
        // Added after the renderer scale, so this shift and the part transforms are scaled too.
        matrices.m_252880_(0f, -1.5f, 0f);
        for (ModelPart part : path) {
            part.m_104299_(matrices);
        }
        Matrix4f matrix4f = matrices.m_85850_().m_252922_();
        Vector4f v = new Vector4f(0, 0, 0, 1).mul(matrix4f);
        Vec3 offset = new Vec3(v.x(), v.y(), v.z());

        // The scaled offset is added to m_20318_(partialTick), taken at the same partial tick as
        // the yaw.
        return entity.m_20318_(partialTick).m_82549_(offset.m_82490_(entity.m_6134_()));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void applyRendererScale(LivingEntity entity, float partialTick, PoseStack matrices) {
        // Renderers that are not LivingEntityRenderer leave the stack unchanged; raw types let the
        // entity be passed without the renderer's type parameters.
        EntityRenderer<?> renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
        if (renderer instanceof LivingEntityRenderer livingRenderer) {
            livingRenderer.m_7546_(entity, matrices, partialTick);
        }
    }

    /**
     * 按分组名求得从模型根起的一串部件。分组名含 '/' 时先按路径从 {@link AnimatedModel#root()} 逐级精确查找；
     * 否则在根部件与模型类中所有 {@link ModelPart} 字段之下，借子部件 map 深搜，取最长的命中链。
     */
    public static List<ModelPart> findPath(LivingEntity entity, String group) {
        EntityRenderer<?> renderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);
        if (renderer instanceof LivingEntityRenderer<?, ?> livingRenderer) {
            return findPath(livingRenderer.m_7200_(), group);
        }
        return null;
    }

    public static List<ModelPart> findPath(EntityModel<?> model, String group) {
        ModelPart root = root(model);
        // Needs both an AnimatedModel root and a '/' in the name; "body/arm/blade" gives [root,
        // body, arm, blade]. Any missing segment falls through to the search below.
        if (root != null && group.indexOf('/') >= 0) {
            List<ModelPart> exact = new ArrayList<>();
            exact.add(root);
            ModelPart current = root;
            for (String name : group.split("/")) {
                if (!current.m_233562_(name)) {
                    exact = null;
                    break;
                }
                current = current.m_171324_(name);
                exact.add(current);
            }
            if (exact != null) return exact;
        }

        // The longest chain wins since it carries the most ancestor transforms; on equal length
        // the earlier candidate, root first, is kept. Example: [root, body, rightArm, blade] beats
        // [rightArm, blade] found from a field.
        List<ModelPart> best = new ArrayList<>();
        for (ModelPart candidateRoot : candidates(model, root)) {
            List<ModelPart> path = new ArrayList<>();
            path.add(candidateRoot);
            if (search(candidateRoot, group, path) && path.size() > best.size()) {
                best = path;
            }
        }
        return best.isEmpty() ? null : best;
    }

    @SuppressWarnings("rawtypes")
    private static ModelPart root(EntityModel<?> model) {
        return model instanceof AnimatedModel animatedModel ? animatedModel.root() : null;
    }

    private static List<ModelPart> candidates(EntityModel<?> model, ModelPart root) {
        List<ModelPart> candidates = new ArrayList<>();
        if (root != null) candidates.add(root);
        // Walks the model's class and superclasses up to Object, collecting each non-null
        // ModelPart field value; unreadable fields are skipped.
        for (Class<?> type = model.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!ModelPart.class.isAssignableFrom(field.getType())) continue;
                try {
                    field.setAccessible(true);
                    if (field.get(model) instanceof ModelPart part) candidates.add(part);
                } catch (Throwable ignored) {
                }
            }
        }
        return candidates;
    }

    /**
     * Depth-first with path as a stack: each child is pushed, kept on a match at any depth,
     * otherwise popped, so a failed search leaves path as it came in. The first match in map
     * iteration order wins.
     */
    private static boolean search(ModelPart root, String group, List<ModelPart> path) {
        Map<String, ModelPart> children = children(root);
        if (children == null) return false;
        for (Map.Entry<String, ModelPart> entry : children.entrySet()) {
            path.add(entry.getValue());
            if (entry.getKey().equals(group) || search(entry.getValue(), group, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ModelPart> children(ModelPart part) {
        // Lookup runs once; if no name matches, childrenField stays null and every call returns
        // null, so the fallback search finds nothing while the exact path lookup still works.
        if (!resolved) {
            resolved = true;
            for (String name : CHILDREN_FIELDS) {
                try {
                    Field field = ModelPart.class.getDeclaredField(name);
                    field.setAccessible(true);
                    childrenField = field;
                    break;
                } catch (Throwable ignored) {
                }
            }
        }
        if (childrenField == null) return null;
        try {
            return (Map<String, ModelPart>) childrenField.get(part);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
