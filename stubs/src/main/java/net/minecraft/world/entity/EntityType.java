// Stand-in for Minecraft's EntityType: plain behaviour so the mod's calls run; not the game.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Holds a factory, size and id for each entity kind; unlike the game, toString gives the raw id,
 * such as minecraft:item, not the translation key.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:item");
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, String id) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.id = id;
    }

    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    // spawn: creates the entity at the block's centre, finalizes a mob and adds it to the level
    public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        // The game's spawn also applies names and stack data and adds passengers; here only this
        // one entity is added.
        T e = m_20615_(level);
        if (e == null) {
            return null;
        }
        e.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (e instanceof Mob mob) {
            mob.f_20885_ = mob.f_20883_ = mob.m_146908_();
            mob.m_6518_(level, level.m_6436_(pos), reason, null, null);
        }
        level.m_7967_(e);
        return e;
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public boolean m_20672_() {
        return fireImmune;
    }

    public Component m_20676_() {
        return Component.m_237115_("entity." + id.replace(':', '.'));
    }

    @Override
    public String toString() {
        return id;
    }

    // the raw type parameter lets constructors taking any EntityType<? extends X> serve as factories
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> m_20719_() {
            fireImmune = true;
            return this;
        }

        /**
         * Ignored here; the game stores tracking range and update interval on the type.
         */
        public Builder<T> m_20702_(int chunks) {
            return this;
        }

        public Builder<T> m_20717_(int ticks) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune, id);
        }
    }
}
