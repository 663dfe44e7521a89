/*
 * Twelve fixed keyframe animations for named model parts, such as body, head, right_arm,
 * right_item and heart, each built once as a static AnimationDefinition through a chained
 * AnimationDefinition.Builder call. Each chain starts with m_232275_, whose argument equals the
 * time of every channel's last keyframe in that chain. Each m_232279_ call then takes a part name
 * and an AnimationChannel, and m_232282_ ends the chain. Most parts get a pair of channels: one on
 * Targets.f_232251_ built from m_253186_ vectors, and one on Targets.f_232250_ built from
 * m_253126_ vectors. TAKE/BACK and P2TAKE/P2BACK move parts between zero and the held poses of
 * HOLD_MACE and HOLD_MACE_PHASE2.
 */
package com.sytero.mod.client.animation.wraith;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * The class has only public static final fields, so each definition is built once, in declaration
 * order, when the class initializes. No definition reads another, so reordering fields changes no
 * values. Links between definitions exist only as repeated literals. Every channel starts at time
 * 0 and lists its keyframe times in ascending order. Keep both rules when adding keyframes, so
 * each channel still ends at its chain's m_232275_ argument. Five definitions add m_232274_ right
 * after m_232275_: IDLE, HOLD_MACE, HOLD_MACE_PHASE2, HEART_IDLE and MOVE. The other seven do not.
 */
public class AncientWraithAnimation
{
	/**
	 * Every channel here has keyframes at 0, 2 and 4, and the values at 0 and 4 are equal, so the
	 * sequence ends on the pose it started from. In body's m_253186_ channel the first component
	 * goes 2.5, 0, 2.5. In its m_253126_ channel the second component goes -1, 0, -1, so both
	 * reach zero together at 2. Each arm's m_253186_ channel stays at zero. Each arm's m_253126_
	 * channel lifts the second component to 3 at 2, an average change of 1.5 per second, timed to
	 * peak while body sits at zero.
	 */
	public static final AnimationDefinition IDLE = AnimationDefinition.Builder.m_232275_(4f).m_232274_()
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232251_, new Keyframe[] {
					new Keyframe(0.0f, KeyframeAnimations.m_253186_(2.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.0f, KeyframeAnimations.m_253186_(2.5f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("body", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[] {
					new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.0f, KeyframeAnimations.m_253126_(0.0f, -1.0f, 0.0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe[] { new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
							new Keyframe(2.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
							new Keyframe(4.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("right_arm", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe[] {
					new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2.0f, KeyframeAnimations.m_253126_(0.0f, 3.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe[] { new Keyframe(0.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
							new Keyframe(2.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
							new Keyframe(4.0f, KeyframeAnimations.m_253186_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232250_,
					new Keyframe[] { new Keyframe(0.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
							new Keyframe(2.0f, KeyframeAnimations.m_253126_(0.0f, 3.0f, 0.0f), AnimationChannel.Interpolations.f_232230_),
							new Keyframe(4.0f, KeyframeAnimations.m_253126_(0.0f, 0.0f, 0.0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232282_();
	/**
	 * The keyframes at 0 and 1 are equal in every channel, so every sample from 0 to 1 gives the
	 * same pose. This is a held pose, not a motion. Only right_arm, right_hand, right_arm2 and
	 * right_item get channels. Their m_253186_ values are -52.5, -30 in the second component,
	 * -87.5 and -20, and all their m_253126_ values are zero. These four numbers are copied as the
	 * start of TAKE and the end of BACK. If you change one here, change it in both of those too,
	 * or the pose will jump when switching between them.
	 */
	public static final AnimationDefinition HOLD_MACE = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-52.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(-52.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, -30f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, -30f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-87.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(-87.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-20f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(-20f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
			
			.m_232282_();
	



	
	/**
	 * This works like HOLD_MACE: length 1, m_232274_ present, and two equal keyframes per channel,
	 * so the pose never changes. It covers both sides: right_arm, right_hand, right_arm2,
	 * left_arm, left_arm2, left_hand and right_item. right_hand and left_hand carry all-zero
	 * values in both channel kinds, which pins them at zero. right_item is the only part with a
	 * nonzero m_253126_ value, (3, -1, 15). Every nonzero vector here is repeated exactly in
	 * P2TAKE's first keyframes and P2BACK's last keyframes, so edits must be copied there.
	 */
	public static final AnimationDefinition HOLD_MACE_PHASE2 = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(-68.9832f, 14.7729f, -29.1681f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(-68.9832f, 14.7729f, -29.1681f), AnimationChannel.Interpolations.f_232230_)
					
					}))

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(9.0013f, 28.8791f, -32.1921f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(9.0013f, 28.8791f, -32.1921f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 

					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(-65.8263f, 52.1132f, -14.265f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(-65.8263f, 52.1132f, -14.265f), AnimationChannel.Interpolations.f_232230_)
					
					}))
					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(17.5f, 0f, -7.5f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(17.5f, 0f, -7.5f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-7.4353f, 10.0212f, 0.3313f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(-7.4353f, 10.0212f, 0.3313f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(3f, -1f, 15f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(3f, -1f, 15f), AnimationChannel.Interpolations.f_232230_)})) 
			
			.m_232282_();
	

	

	
	
	
	
	/**
	 * Each channel has two keyframes, 0 and 0.5. The first repeats HOLD_MACE's value and the
	 * second is zero, so the same four right-side parts move from the held pose to zero. The
	 * m_253126_ channels stay zero at both ends. The largest change is right_arm2: 87.5 in the
	 * first component over 0.5 seconds, an average of 175 per second. right_item changes by only
	 * 20, or 40 per second. There is no m_232274_ call, unlike HOLD_MACE. This transition is
	 * defined once and does not repeat.
	 */
	public static final AnimationDefinition TAKE = AnimationDefinition.Builder.m_232275_(0.5f)
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-52.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, -30f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-87.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-20f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
			
			.m_232282_();
	/**
	 * This mirrors TAKE channel for channel: each first keyframe is zero and each second keyframe
	 * takes TAKE's starting value. right_arm ends at -52.5, right_hand at -30 in the second
	 * component, right_arm2 at -87.5 and right_item at -20. So the pose at 0.5 equals every
	 * sampled pose of HOLD_MACE. The average rates match TAKE's with the opposite sign, for
	 * example 175 per second for right_arm2. Its m_253126_ channels are all zero, and it is not
	 * chained through m_232274_.
	 */
	public static final AnimationDefinition BACK = AnimationDefinition.Builder.m_232275_(0.5f)
			
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(-52.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)}))

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, -30f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(-87.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(-20f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
			
			.m_232282_();

	
	/**
	 * The first keyframe of each channel repeats HOLD_MACE_PHASE2's value, including the all-zero
	 * hands, and every second keyframe at 0.5 is zero. This covers seven parts on both sides. This
	 * definition and P2BACK are the only transitions with a moving m_253126_ channel: right_item
	 * goes from (3, -1, 15) to zero, so its third component falls 15 in 0.5 seconds, 30 per
	 * second. left_arm's second component falls from 52.1132 to 0, about 104.2 per second. Like
	 * TAKE, it lacks m_232274_.
	 */
	public static final AnimationDefinition P2TAKE = AnimationDefinition.Builder.m_232275_(0.5f)
			
			
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(-68.9832f, 14.7729f, -29.1681f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
					
					}))

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(9.0013f, 28.8791f, -32.1921f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 

					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(-65.8263f, 52.1132f, -14.265f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
					
					}))
					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(17.5f, 0f, -7.5f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(-7.4353f, 10.0212f, 0.3313f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(3f, -1f, 15f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
			
			.m_232282_();
	
	
	/**
	 * This is P2TAKE reversed: every channel starts at zero and ends at 0.5 on HOLD_MACE_PHASE2's
	 * constant value. right_arm ends at (-68.9832, 14.7729, -29.1681). right_arm2 ends at (9.0013,
	 * 28.8791, -32.1921), so its second component rises about 57.8 per second. left_arm2 ends at
	 * (17.5, 0, -7.5), and right_item's m_253126_ channel ends at (3, -1, 15). The hand channels
	 * stay zero from start to end. Any change to a held value in HOLD_MACE_PHASE2 has to be copied
	 * into this final keyframe and into P2TAKE's first.
	 */
	public static final AnimationDefinition P2BACK = AnimationDefinition.Builder.m_232275_(0.5f)
			
			
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
						new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
						new Keyframe(0.5f,KeyframeAnimations.m_253186_(-68.9832f, 14.7729f, -29.1681f), AnimationChannel.Interpolations.f_232230_)}))

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(9.0013f, 28.8791f, -32.1921f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 

					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
				
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(-65.8263f, 52.1132f, -14.265f), AnimationChannel.Interpolations.f_232230_)
					
					}))
					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(17.5f, 0f, -7.5f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
					
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(-7.4353f, 10.0212f, 0.3313f), AnimationChannel.Interpolations.f_232230_)})) 
	
					.m_232279_("right_item",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(3f, -1f, 15f), AnimationChannel.Interpolations.f_232230_)})) 
			
			.m_232282_();
	/**
	 * Only the part named heart is animated. Its m_253186_ channel is the only channel in the
	 * class built with Interpolations.f_232229_; every other channel uses f_232230_. That channel
	 * has keyframes only at 0 and 3, where the second component changes from 0 to -360, an average
	 * of -120 per second. The m_253126_ channel has a midpoint keyframe, rising to 6 in the second
	 * component at 1.5 and back to zero at 3, so it climbs 4 per second each way. The trailing
	 * comma after the last Keyframe is legal Java and adds no element.
	 */
	public static final AnimationDefinition HEART_IDLE = AnimationDefinition.Builder.m_232275_(3.0F)
			.m_232274_()
			.m_232279_("heart",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232229_),
					new Keyframe(3f,KeyframeAnimations.m_253186_(0f, -360f, 0f), AnimationChannel.Interpolations.f_232229_)
	
					}))
					.m_232279_("heart",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.5f, KeyframeAnimations.m_253126_(0f, 6f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(3f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					}))
			
			.m_232282_();
	
	/**
	 * Every channel shares the keyframe times 0, 0.125, 0.5, 0.75 and 1, even when all its values
	 * are zero, as for body, head and left_arm2's m_253126_ channels. Most parts reach their pose
	 * at 0.125, hold it until 0.5, return to zero at 0.75 and stay zero until 1. For body, the
	 * second component reaches 25 in 0.125 seconds, 200 per second. entity differs: its m_253186_
	 * value of -15 and m_253126_ value of (0, 0, 2) at 0.125 are already back to zero by 0.5.
	 * There is no m_232274_ call.
	 */
	public static final AnimationDefinition BLOCK = AnimationDefinition.Builder.m_232275_(1f)
			.m_232279_("body",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(5f, 25f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(5f, 25f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("body",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(0.3802f, 22.4094f, 21.1005f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0.3802f, 22.4094f, 21.1005f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(3f, 0f, 7f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(3f, 0f, 7f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					}))

					.m_232279_("head",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(0f, -22.5F, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0f, -22.5F, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("head",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
					.m_232279_("entity",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(-15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("entity",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(0f, 0f, 2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 

					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(-64.9838f, 77.5518f, 36.6284f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(-64.9838f, 77.5518f, 36.6284f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(-7f, 0f, -14f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(-7f, 0f, -14f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(-32.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(-32.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 

					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f,KeyframeAnimations.m_253186_(0f, 0f, 32.5f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f,KeyframeAnimations.m_253186_(0f, 0f, 32.5f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f,KeyframeAnimations.m_253186_(0f, 0f,0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_hand",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.125f, KeyframeAnimations.m_253126_(2f, 2f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253126_(2f, 2f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.75f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
			
			.m_232282_();	
	/**
	 * Nine shared times (0, 0.625, 1.0833, 1.25, 1.625, 2, 4, 4.5, 5) run every channel through
	 * the same stages. Parts move until 0.625, hold until 1.0833, change sharply by 1.25, settle
	 * by 2, hold until 4, then return to zero at 4.5 and stay zero to 5. head's first component
	 * goes from 15 to -27.5 in about 0.1667 seconds, roughly 255 per second. left_arm's values at
	 * 0.625 negate right_arm's second and third components. The arms part holds zero rotation and
	 * moves only in m_253126_; its -6 is an int literal widened to float.
	 */
	public static final AnimationDefinition PHASE2 = AnimationDefinition.Builder.m_232275_(5f)
			.m_232279_("body",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(12.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(25f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("body",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					


					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-60.3028f, -65.0622f, -14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-60.3028f, -65.0622f, -14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-13.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(3.6141f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(-8.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-8.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
					.m_232279_("head",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-27.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(2.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(-37.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-37.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("head",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
					.m_232279_("entity",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-17.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(-17.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(-47.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-47.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("entity",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, -4f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, -4f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					

					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-33.7546f, 24.3683f, 5.7632f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(-59.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(-39.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-39.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-60.3028f, 65.0622f, 14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-60.3028f, 65.0622f, 14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-13.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(3.6142f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(-8.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-8.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(-2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(-2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-34.8134f, -9.7606f, -2.1856f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(-59.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(-39.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-39.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("arms",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("arms",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, -5f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f,-6), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
			
			.m_232282_();

	
	
	
	/**
	 * This shares PHASE2's values at every time they have in common up to 2, but has no keyframe
	 * at 1.625 and never returns to zero. The keyframes at 4, 4.5 and 5 all repeat the pose from
	 * 2. So body's first component goes straight from 12.5 to 35 over 0.75 seconds, 30 per second,
	 * where PHASE2 passes through 25 at 1.625. head stays at -37.5, entity at -47.5 and
	 * right_arm's m_253126_ value at -2 until the end. The arms channel still returns to zero at
	 * 1.25, exactly as in PHASE2.
	 */
	public static final AnimationDefinition DEAD = AnimationDefinition.Builder.m_232275_(5f)
			.m_232279_("body",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(12.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("body",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					


					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-60.3028f, -65.0622f, -14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-60.3028f, -65.0622f, -14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-13.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(-8.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-8.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(-8.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(-8.8859f, 32.7395f, 51.8994f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("right_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(-2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
					.m_232279_("head",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(15f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-27.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(-37.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-37.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(-37.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(-37.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("head",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
					.m_232279_("entity",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-17.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(-47.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-47.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(-47.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(-47.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("entity",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, -4f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, -4f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					

					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-33.7546f, 24.3683f, 5.7632f), AnimationChannel.Interpolations.f_232230_),
					
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(-39.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-39.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(-39.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(-39.8134f, 9.7606f, 2.1855f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("right_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
									
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-60.3028f, 65.0622f, 14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-60.3028f, 65.0622f, 14.2015f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-13.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(-8.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-8.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(-8.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(-8.8858f, -32.7394f, -51.8996f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_arm",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(-2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(-2f, 0f, -2f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(2f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(-35f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(-34.8134f, -9.7606f, -2.1856f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(-39.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(-39.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(-39.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(-39.9538f, 4.8812f, 1.0848f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("left_arm2",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					

					.m_232279_("arms",
							new AnimationChannel(AnimationChannel.Targets.f_232251_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f,KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_)
	
					}))
					.m_232279_("arms",
							new AnimationChannel(AnimationChannel.Targets.f_232250_,
									new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.625f, KeyframeAnimations.m_253126_(0f, 0f, -5f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.0833f, KeyframeAnimations.m_253126_(0f, 0f,-6), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1.25f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					
					new Keyframe(2f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(4.5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(5f, KeyframeAnimations.m_253126_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					})) 
					
			
			.m_232282_();
		
	/**
	 * Only three parts are animated, body, right_arm and left_arm, and each has a single m_253186_
	 * channel with no m_253126_ channel, unlike IDLE's pairs. Each channel is zero at 0 and 1 and
	 * peaks at 0.5. body peaks at 2.5 in the first component, and each arm at 5, so the arms
	 * change by 10 per second on average in each half. Both arms use identical values, so they
	 * move in the same direction at the same time. The m_232282_ call sits at the end of the last
	 * channel line rather than on its own line.
	 */
	public static final AnimationDefinition MOVE = AnimationDefinition.Builder.m_232275_(1f).m_232274_()
			.m_232279_("body",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(2.5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("right_arm",
					new AnimationChannel(AnimationChannel.Targets.f_232251_,
							new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_) }))
			.m_232279_("left_arm", new AnimationChannel(AnimationChannel.Targets.f_232251_,
					new Keyframe[] {
					new Keyframe(0f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(0.5f, KeyframeAnimations.m_253186_(5f, 0f, 0f), AnimationChannel.Interpolations.f_232230_),
					new Keyframe(1f, KeyframeAnimations.m_253186_(0f, 0f, 0f), AnimationChannel.Interpolations.f_232230_) })).m_232282_();

	
}
