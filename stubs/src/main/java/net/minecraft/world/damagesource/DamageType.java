// Stand-in for Minecraft's DamageType: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.TagKey;

// msgId names the type; tags are the damage-type tags it belongs to (data-driven in the game)
public record DamageType(String msgId, Set<TagKey<DamageType>> tags) {
}
