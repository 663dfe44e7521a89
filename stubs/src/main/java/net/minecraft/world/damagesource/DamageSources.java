// Stand-in for Minecraft's DamageSources: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

// One shared set: the damage types and their tags are the same in every level.
public class DamageSources {
    public static final DamageSources INSTANCE = new DamageSources();
    private final DamageType generic = type("generic");
    private final DamageType onFire = type("onFire", DamageTypeTags.f_268745_);
    private final DamageType mobAttack = type("mob");
    private final DamageType playerAttack = type("player");
    private final DamageType mobProjectile = type("mob", DamageTypeTags.f_268524_);
    private final DamageType thrown = type("thrown", DamageTypeTags.f_268524_);

    @SafeVarargs
    private static DamageType type(String msgId, TagKey<DamageType>... tags) {
        return new DamageType(msgId, Set.of(tags));
    }

    /**
     * Each call here builds a new source, while the game hands back one cached generic source, so
     * identity comparisons differ.
     */
    public DamageSource m_269425_() {
        return new DamageSource(generic, null, null);
    }

    public DamageSource onFire() {
        return new DamageSource(onFire, null, null);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(mobAttack, mob, mob);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(playerAttack, player, player);
    }

    public DamageSource m_269299_(Entity projectile, LivingEntity owner) {
        return new DamageSource(mobProjectile, projectile, owner);
    }

    public DamageSource m_269390_(Entity projectile, Entity owner) {
        return new DamageSource(thrown, projectile, owner);
    }
}
