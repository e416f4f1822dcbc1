// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node's content.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class DataSnapshot {
    private static final String WHOLE = "-?\\d{1,18}";
    final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    DataSnapshot child(String key) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(key) : null);
    }

    /** Whole-number keys first, by value, then the others as text. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            ((JSONObject) value).keys().forEachRemaining(keys::add);
        }
        return keys.stream().sorted(Comparator.comparing((String key) -> !key.matches(WHOLE))
                .thenComparing(key -> key.matches(WHOLE) ? Long.parseLong(key) : 0)
                .thenComparing(key -> key)).map(this::child).collect(Collectors.toList());
    }

    /** Sets each key on the field of that name. */
    public <T> T getValue(Class<T> valueType) {
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                field.setAccessible(true);
                field.set(result, child(field.getName()).value);
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
