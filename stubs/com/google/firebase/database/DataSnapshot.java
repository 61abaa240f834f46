package com.google.firebase.database;

/**
 * Replacement for a Realtime Database snapshot (see FirebaseDatabase): one value, as read.
 */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * A JSON number converts to the Integer asked for, whatever width it was read with.
     */
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Integer.class && value instanceof Number) {
            return valueType.cast(((Number) value).intValue());
        }
        return valueType.cast(value);
    }
}
