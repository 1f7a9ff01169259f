// Stand-in for com.google.firebase:firebase-storage (FirebaseStorage): a bucket kept as files under
// the app's files folder (files/firebase-storage/...), for the default FirebaseApp.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        // Each call makes a new instance, unlike Firebase, which hands back one shared instance
        // per app.
        return new FirebaseStorage();
    }

    public StorageReference getReference() {
        return new StorageReference(new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "firebase-storage"));
    }
}
