// Stand-in for Minecraft's PickaxeItem: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int damage, float speed, Item.Properties properties) {
        super(damage, speed, tier, properties);
    }
}
