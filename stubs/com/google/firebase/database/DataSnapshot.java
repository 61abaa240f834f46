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
     * Numbers convert to the asked number type, as JSON does not tell an int from a long.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Integer.class) {
                return valueType.cast(number.intValue());
            } else if (valueType == Long.class) {
                return valueType.cast(number.longValue());
            } else if (valueType == Double.class) {
                return valueType.cast(number.doubleValue());
            }
        }
        return valueType.cast(value);
    }
}
