package com.sytero.mod.client.animation.flower;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Animation definitions for the petal, neck, head and mouth parts of the flower model.
 */
public class PurgatoriteFlowerAnimation {

    /**
     * The 0.5f passed to m_232275_ equals the last keyframe time of every channel below, so change
     * them together. Each of the eight petals goes from 0 at time 0.0 to its end value at 0.5, and
     * only the first of the three components moves. The end value is -45, except petal3 and
     * petal4, which reach -60. These end values match the values PHASE2_PETAL holds for the same
     * parts, so a part finishing here sits at the angle PHASE2_PETAL keeps; changing one side
     * alone breaks that match. The extra parentheses around the petal8 keyframe are plain Java
     * grouping and change nothing.
     */
    public static final AnimationDefinition PETAL_TRANS = AnimationDefinition.Builder.m_232275_(0.5f)
            .m_232279_("petal", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), 
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal3", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal4", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal5", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal6", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal7", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).
                                            m_232279_("petal8", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            (new Keyframe(0.5F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_))})).m_232282_();
  
    /**
     * Every channel has two keyframes with the same value, at 0.0 and 0.25, so each petal stays at
     * one pose for the whole span rather than moving. The held values are -45 for petal, petal2
     * and petal5 to petal8, and -60 for petal3 and petal4, the same end values PETAL_TRANS
     * reaches. The second keyframe time equals the 0.25f given to m_232275_. Unlike PETAL_TRANS,
     * this builder also calls m_232274_, as IDLE does. The parentheses around some keyframes have
     * no effect.
     */
    public static final AnimationDefinition PHASE2_PETAL = AnimationDefinition.Builder.m_232275_(0.25f).m_232274_()
            .m_232279_("petal", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_), 
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),(
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_))})).m_232279_("petal3", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal4", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-60.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal5", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal6", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)})).m_232279_("petal7", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)}))
                                            .m_232279_("petal8", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0.0F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                            (new Keyframe(0.25F, KeyframeAnimations.m_253186_(-45.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_))})).m_232282_();
   
    public static final AnimationDefinition IDLE = AnimationDefinition.Builder.m_232275_(4f).m_232274_()
                                                          .m_232279_("petal", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0.0F), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(-15f, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("petal2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(-15f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))
                                                          
                                                          .m_232279_("petal3", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(-15f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))
                                                          
                                                          .m_232279_("petal4", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(-7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(-15f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(-7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("petal5", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(-5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("petal6", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(-5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("petal7", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(-5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("petal8", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1f, KeyframeAnimations.m_253186_(-5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(2f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(3f, KeyframeAnimations.m_253186_(7.5f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0.0F, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("neck_part2", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                   new Keyframe(1.75f, KeyframeAnimations.m_253186_(20f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                   new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))
                                                          
                                                          .m_232279_("neck_part2", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                   new Keyframe(1.5f, KeyframeAnimations.m_253186_(-32.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                   new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("head", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                               new Keyframe(1.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                               new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("mouthPart2", new AnimationChannel(AnimationChannel.Targets.f_232251_,  new Keyframe[]{
                                                                                                                    new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(2f, KeyframeAnimations.m_253186_(-2.5f, -2.5f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(3.25f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                    new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))
                                                          
                                                          .m_232279_("mouthPart3", new AnimationChannel(AnimationChannel.Targets.f_232251_,  new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(2f, KeyframeAnimations.m_253186_(2.5f, -2.5f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))
                                                          
                                                          .m_232279_("mouthPart4", new AnimationChannel(AnimationChannel.Targets.f_232251_,  new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(2f, KeyframeAnimations.m_253186_(2.5f, 2.5f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(3.25f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                    new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))
                                                          
                                                          .m_232279_("mouthPart1", new AnimationChannel(AnimationChannel.Targets.f_232251_,  new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(2f, KeyframeAnimations.m_253186_(-2.5f, 2.5f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(3.25f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
                                                                                                                    new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("neck", new AnimationChannel(AnimationChannel.Targets.f_232251_,  new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(1.5f, KeyframeAnimations.m_253186_(7.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(4f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

                                                          .m_232279_("neck", new AnimationChannel(AnimationChannel.Targets.f_232250_,  new Keyframe[]{new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(1.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_), 
                                                                                                                    new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))
              .m_232282_();
}
