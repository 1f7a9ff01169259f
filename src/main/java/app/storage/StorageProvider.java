/*
 * Hands out the root reference of the default Firebase Storage bucket, obtained afresh on each
 * call.
 */
package app.storage;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class StorageProvider {

    public static StorageProvider instance;

    public StorageReference getStorageReference() {
        return FirebaseStorage.getInstance().getReference();
    }
}
