// Stand-in for Forge's IClientItemExtensions: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    // The item's extensions, asked once from Item.initializeClient (the last one accepted wins).
    static IClientItemExtensions of(ItemStack stack) {
        Item item = stack.m_41720_();
        synchronized (Cache.BY_ITEM) {
            IClientItemExtensions ext = Cache.BY_ITEM.get(item);
            if (ext == null) {
                IClientItemExtensions[] found = { DEFAULT };
                item.initializeClient(e -> found[0] = e);
                ext = found[0];
                Cache.BY_ITEM.put(item, ext);
            }
            return ext;
        }
    }

    // null means the item renderer draws the baked item model.
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
            EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    final class Cache {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new WeakHashMap<>();

        private Cache() { }
    }
}
