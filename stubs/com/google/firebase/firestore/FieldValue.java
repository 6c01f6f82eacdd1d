// Stand-in for Cloud Firestore (FieldValue), which is not served here: only increment is used.
package com.google.firebase.firestore;

public final class FieldValue {
    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }
}
