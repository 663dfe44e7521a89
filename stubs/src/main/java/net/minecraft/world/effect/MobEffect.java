// Stand-in for Minecraft's MobEffect: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category, int color) {
        this.category = category;
    }

    // Called by MobEffectInstance.m_19552_ on the ticks m_6584_ allows.
    public void m_6742_(LivingEntity entity, int amplifier) {}

    public boolean m_6584_(int duration, int amplifier) { return false; }

    // Called when the effect is added to an entity: its modifiers, scaled by level, go on the attributes.
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((attribute, m) -> {
            AttributeInstance inst = map.m_22146_(attribute);
            inst.m_22120_(m.m_22209_());
            inst.m_22125_(new AttributeModifier(m.m_22209_(), m.m_22214_() + " " + amplifier, m_7048_(amplifier, m), m.m_22217_()));
        });
    }

    // Called when the effect ends or is removed.
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        attributeModifiers.forEach((attribute, m) -> map.m_22146_(attribute).m_22120_(m.m_22209_()));
    }

    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.m_22218_() * (amplifier + 1);
    }
}
