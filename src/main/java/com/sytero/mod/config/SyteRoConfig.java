/*
 * Defines one Forge configuration spec of boolean toggles and bounded integers for the squash
 * render and duration, the SmashSkill warning plane and its colour, the boss slash trail, legacy
 * models and the black hole render mode. Each public static value is created through the shared
 * BUILDER as the class initializes, top to bottom, and SPEC is built last from everything defined
 * before it. Callers read the current setting through these value handles rather than through the
 * builder. The integer entries carry fixed bounds, for example trail length 1 to 200 with default
 * 4 and squash duration 1 to 600 with default 40.
 */
package com.sytero.mod.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * SyteRo 配置文件类
 * @Description 管理模组配置文件中的常用设置
 */
public class SyteRoConfig
{
    /**
     * Single builder shared by every entry; because static fields initialize in declaration order,
     * each define call below runs before SPEC is built, and the entries appear in the spec in this
     * same order.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * 砸扁效果配置
     * @Description 开启后，被SmashSkill攻击到的实体会被压扁渲染
     */
    public static final ForgeConfigSpec.BooleanValue SQUASH_EFFECT = BUILDER
            .comment("Squash the render of enemies hit by SmashSkill (Y scale 0.1, XZ scale 1.25)")
            .define("squashEffect", false);

    /**
     * 老版本模型
     * @Description 开启后使用旧版本的模型、动画和贴图
     */
    public static final ForgeConfigSpec.BooleanValue LEGACY_MODEL = BUILDER
            .comment("Use the legacy model, animations and textures for Ancient Wraith, Purgatorite Flower and Demagic Skull")
            .define("legacyModel", false);

    /**
     * 斩击拖尾
     * @Description boss释放斩击技能时显示斩击拖尾效果
     */
    public static final ForgeConfigSpec.BooleanValue SLASH_TRAIL = BUILDER
            .comment("Show the slash trail effect when bosses use their slash skill")
            .define("slashTrail", true);

    /**
     * 拖尾长度（tick）
     * @Description 拖尾向后延伸的 tick 数。值越大拖尾越长。
     */
    public static final ForgeConfigSpec.IntValue SLASH_TRAIL_LENGTH = BUILDER
            .comment("Slash trail length in ticks, how far back the trail reaches (higher = longer)")
            .defineInRange("slashTrailLength", 4, 1, 200);

    /**
     * 拖尾回撤时间（tick）
     * @Description 技能结束后，拖尾追上所需的 tick 数。
     */
    public static final ForgeConfigSpec.IntValue SLASH_TRAIL_RETRACT = BUILDER
            .comment("Slash trail retract time in ticks, how long the trail takes to catch up after the skill ends")
            .defineInRange("slashTrailRetract", 1, 1, 200);

    /**
     * 挤压效果持续时间（tick）
     * @Description 挤压效果的持续时间，单位：tick。
     */
    public static final ForgeConfigSpec.IntValue SQUASH_DURATION = BUILDER
            .comment("Squash effect duration in ticks")
            .defineInRange("squashDuration", 40, 1, 600);

    /**
     * SmashSkill 预警效果
     * @Description 显示 SmashSkill 的预警平面
     */
    public static final ForgeConfigSpec.BooleanValue SMASH_WARING = BUILDER
            .comment("Show the waring place")
            .define("smashWaring", true);

    /**
     * SmashSkill 预警平面颜色（R 0-255）
     * @Description 预警平面的红色通道，范围 0-255
     */
    public static final ForgeConfigSpec.IntValue SMASH_WARNING_R = BUILDER
            .comment("SmashSkill attack warning plane color R (0-255)")
            .defineInRange("smashWarningR", 6, 0, 255);

    /**
     * SmashSkill 预警平面颜色（G 0-255）
     * @Description 预警平面的绿色通道，范围 0-255
     */
    public static final ForgeConfigSpec.IntValue SMASH_WARNING_G = BUILDER
            .comment("SmashSkill attack warning plane color G (0-255)")
            .defineInRange("smashWarningG", 232, 0, 255);

    /**
     * SmashSkill 预警平面颜色（B 0-255）
     * @Description 预警平面的蓝色通道，范围 0-255
     */
    public static final ForgeConfigSpec.IntValue SMASH_WARNING_B = BUILDER
            .comment("SmashSkill attack warning plane color B (0-255)")
            .defineInRange("smashWarningB", 248, 0, 255);

    /**
     * 渲染真实的黑洞（后处理效果）
     * @Description 开启时渲染带透镜效应与体积吸积盘的黑洞后处理；关闭时渲染简单模型黑洞（OrbModel 核心/光晕/外层贴图）
     */
    public static final ForgeConfigSpec.BooleanValue REAL_BLACK_HOLE = BUILDER
            .comment("Render the real black hole (post-processing effect with lensing and volumetric accretion disc).",
                    "When false, a simple model black hole (OrbModel with core / glow / outer textures) is rendered instead")
            .define("realBlackHole", false);

    /**
     * Must stay the last field: build() only captures entries already defined on BUILDER, so a
     * value declared after this line would not belong to SPEC. The three warning colour channels
     * default to R 6, G 232, B 248, each limited to 0 to 255.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
