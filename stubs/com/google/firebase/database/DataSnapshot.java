// Stand-in for Firebase Realtime Database (no Google server here): the value of one node.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Numbers convert to the asked boxed number type; other values are cast. */
    public <T> T getValue(Class<T> valueType) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (valueType == Integer.class) return valueType.cast(number.intValue());
            if (valueType == Long.class) return valueType.cast(number.longValue());
            if (valueType == Double.class) return valueType.cast(number.doubleValue());
        }
        // A mismatched type throws ClassCastException here; the real snapshot throws
        // DatabaseException.
        return valueType.cast(value);
    }
}
