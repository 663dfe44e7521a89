// Stand-in for Minecraft's LootContextParamSets: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("block"); // BLOCK
}
