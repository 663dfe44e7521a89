// Stand-in for Minecraft's SynchedEntityData: plain behaviour so the mod's calls run; not the game.
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new LinkedHashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    // ids are unique over all classes, which keeps every accessor of a hierarchy distinct
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // The owner class is ignored; the game numbers ids within the owner's class chain and
        // throws above 254.
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_());
        }
        items.put(key.m_135015_(), new DataItem<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<T> item = (DataItem<T>) items.get(key.m_135015_());
        if (item == null) {
            throw new IllegalArgumentException("Unknown data id " + key.m_135015_());
        }
        return item;
    }

    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return item(key).value;
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = item(key);
        if (!Objects.equals(item.value, value)) {
            item.value = value;
            item.dirty = true;
            entity.m_7350_(key);
        }
    }

    // packDirty: values changed since the last call
    public List<DataValue> m_135378_() {
        // Returns an empty list when nothing changed; the game returns null then.
        List<DataValue> out = new ArrayList<>();
        for (DataItem<?> item : items.values()) {
            if (item.dirty) {
                item.dirty = false;
                out.add(new DataValue(item.key.m_135015_(), item.value));
            }
        }
        return out;
    }

    // every value, for a fresh copy
    public List<DataValue> m_252804_() {
        // The game returns only values changed from their defaults, and null when there are none.
        List<DataValue> out = new ArrayList<>();
        items.values().forEach(i -> out.add(new DataValue(i.key.m_135015_(), i.value)));
        return out;
    }

    // assignValues: a client copy takes the values and fires the change callback for each changed one
    @SuppressWarnings("unchecked")
    public void m_135356_(List<DataValue> values) {
        for (DataValue v : values) {
            DataItem<Object> item = (DataItem<Object>) items.get(v.id());
            if (item != null && !Objects.equals(item.value, v.value())) {
                item.value = v.value();
                entity.m_7350_(item.key);
            }
        }
    }

    public record DataValue(int id, Object value) {
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> key;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
