// Stand-in for the unserved library firebase-database (com.google.firebase.database): the content
// of a node; the nodes here are empty, so there is no value.
package com.google.firebase.database;

public class DataSnapshot {

    DataSnapshot() {
    }

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
