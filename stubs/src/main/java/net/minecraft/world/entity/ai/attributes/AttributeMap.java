// Stand-in for Minecraft's AttributeMap: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
        for (Attribute a : supplier.values().keySet()) m_22146_(a);
    }

    // Lenient: an attribute the supplier lacks gets an instance at its default value.
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.computeIfAbsent(attribute, a -> supplier.m_22250_(i -> {}, a));
    }

    public double m_22181_(Attribute attribute) { return m_22146_(attribute).m_22135_(); }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((a, m) -> {
            AttributeInstance inst = m_22146_(a);
            inst.m_22120_(m.m_22209_());
            inst.m_22118_(m);
        });
    }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((a, m) -> m_22146_(a).m_22130_(m));
    }
}
