// Stand-in for Forge's ForgeHooksClient: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ForgeHooksClient {
    // The item's armour texture if it names one, else the default path.
    public static String getArmorTexture(Entity entity, ItemStack armor, String defaultTexture, EquipmentSlot slot,
            String type) {
        String result = armor.m_41720_().getArmorTexture(armor, entity, slot, type);
        return result != null ? result : defaultTexture;
    }

    // The item's replacement armour model if it gives one, else the default model.
    public static Model getArmorModel(LivingEntity entity, ItemStack itemStack, EquipmentSlot slot,
            HumanoidModel<?> defaultModel) {
        return IClientItemExtensions.of(itemStack).getHumanoidArmorModel(entity, itemStack, slot, defaultModel);
    }
}
