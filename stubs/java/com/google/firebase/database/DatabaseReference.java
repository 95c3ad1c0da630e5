// Stand-in for the unserved library firebase-database (com.google.firebase.database): a place in
// the database, which holds no node: a value listener gets one onDataChange with an empty snapshot,
// on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {

    DatabaseReference() {
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference();
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot()));
        return listener;
    }

    /** The place keeps no listener after its one call, so there is nothing to release. */
    public void removeEventListener(ValueEventListener listener) {
    }
}
