// Stand-in for Minecraft's DyeableLeatherItem: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public interface DyeableLeatherItem {
    default int m_41121_(ItemStack stack) { // getColor: display.color, else the leather brown
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("display") && tag.m_128469_("display").m_128441_("color")) {
            return tag.m_128469_("display").m_128451_("color");
        }
        return 0xA06540;
    }
}
