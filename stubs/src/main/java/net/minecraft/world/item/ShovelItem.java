// Stand-in for Minecraft's ShovelItem: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float damage, float speed, Item.Properties properties) {
        super(damage, speed, tier, properties);
    }
}
