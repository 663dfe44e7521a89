// Stand-in for Minecraft's ArmedModel: plain behaviour so the mod's calls run; not the game.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
    void m_6002_(HumanoidArm arm, PoseStack stack);
}
