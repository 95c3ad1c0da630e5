// Stand-in for the unserved library firebase-database (com.google.firebase.database): a failed read,
// passed to ValueEventListener.onCancelled (never happens here: reads find an empty node).
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
