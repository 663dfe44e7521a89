// Stand-in for Forge's IConditionBuilder: plain behaviour so the mod's calls run; not the game.
package net.minecraftforge.common.crafting.conditions;

// Mixin of helpers for recipe conditions; the mod calls none of them.
public interface IConditionBuilder {
}
