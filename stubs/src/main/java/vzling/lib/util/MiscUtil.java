// Replacement of vzling.lib's MiscUtil, written from the mod's calls.
package vzling.lib.util;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;
import vzling.lib.animation.VzlingAnimation;
import vzling.lib.entity.mob.AbstractSkillEntity;
import vzling.lib.network.VLNetwork;

public class MiscUtil {
    public static final int PLAY = 0, PLAY_IF_STOPPED = 1, STOP = 2, RESTART = 3;

    // modes 0 and 1 play the animation if it is stopped (repeated sends keep it running), 2 stops it,
    // 3 (the lib's own, on skill start) restarts it. Applied here; from the server also sent to trackers.
    public static void sendAnimationPacket(Entity entity, int mode, int animationId) {
        applyAnimation(entity, mode, animationId);
        if (!entity.m_9236_().f_46443_) {
            VLNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), new VLNetwork.AnimationMessage(entity.m_19879_(), mode, animationId));
        }
    }

    public static void applyAnimation(Entity entity, int mode, int animationId) {
        if (!(entity instanceof AbstractSkillEntity skillEntity)) return;
        List<VzlingAnimation> animations = skillEntity.getAnimations();
        if (animationId < 0 || animationId >= animations.size()) return;
        VzlingAnimation animation = animations.get(animationId);
        switch (mode) {
            case STOP -> skillEntity.stopAnimation(animation);
            case RESTART -> skillEntity.playAnimation(animation);
            default -> skillEntity.playAnimationIfStopped(animation);
        }
    }
}
