// Stand-in for com.google.firebase:firebase-firestore (FieldValue): sentinels applied to the stored
// value of a field when a write lands (increment, arrayUnion, arrayRemove).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {
    }

    /** The field's new value, given its stored value (null when absent). */
    abstract Object applyTo(Object stored);

    public static FieldValue increment(long l) {
        return new FieldValue() {
            @Override
            Object applyTo(Object stored) {
                if (stored instanceof Long) return (Long) stored + l;
                if (stored instanceof Double) return (Double) stored + l;
                return l;
            }
        };
    }

    public static FieldValue arrayUnion(Object... elements) {
        List<Object> added = Values.encodeList(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object applyTo(Object stored) {
                List<Object> result = stored instanceof List ? new ArrayList<>((List<?>) stored) : new ArrayList<>();
                for (Object e : added) {
                    if (Values.indexOf(result, e) < 0) result.add(e);
                }
                return result;
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        List<Object> removed = Values.encodeList(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object applyTo(Object stored) {
                List<Object> result = stored instanceof List ? new ArrayList<>((List<?>) stored) : new ArrayList<>();
                for (Object e : removed) {
                    int i;
                    while ((i = Values.indexOf(result, e)) >= 0) result.remove(i);
                }
                return result;
            }
        };
    }
}
