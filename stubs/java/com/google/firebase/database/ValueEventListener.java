// Stand-in for the unserved library firebase-database (com.google.firebase.database): told a node's
// content, or why it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
