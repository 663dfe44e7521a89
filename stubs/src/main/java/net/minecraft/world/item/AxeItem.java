// Stand-in for Minecraft's AxeItem: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float damage, float speed, Item.Properties properties) {
        super(damage, speed, tier, properties);
    }
}
