// Stand-in for Minecraft's DiggerItem: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class DiggerItem extends TieredItem {
    public DiggerItem(float damage, float speed, Tier tier, Item.Properties properties) {
        super(tier, properties);
        mainHand("Tool modifier", damage, speed);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(2, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
