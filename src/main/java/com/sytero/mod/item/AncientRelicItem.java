package com.sytero.mod.item;

import net.minecraft.world.item.Item;

/**
 * A plain keepsake item: the wraith token and the ancient relic share it and differ only by id and
 * rarity. Whoever checks for one compares the item id.
 */
public class AncientRelicItem extends Item {
    public AncientRelicItem(Properties properties) {
        super(properties);
    }
}
