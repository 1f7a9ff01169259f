package app.storage;

import a.g.e.p.o0.g.n_2;
import a.g.e.u.b_2;
import a.g.e.u.h_2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import c.z.w;

import com.google.firebase.FirebaseApp;

import java.io.UnsupportedEncodingException;

/**
 * Builds the root storage reference for the bucket configured in the default FirebaseApp.
 */
public class StorageProvider {

    public static StorageProvider instance;

    public h_2 getStorageReference() {
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        w.a(firebaseApp != null, (Object) "You must call FirebaseApp.initialize() first.");
        w.a(firebaseApp != null, (Object) "Null is not a valid value for the FirebaseApp.");
        String str = firebaseApp.d().a();
        b_2 loveImageStorage;
        if (str == null) {
            loveImageStorage = b_2.a(firebaseApp, null);
        } else {
            try {
                loveImageStorage = b_2.a(firebaseApp, n_2.k("gs://" + firebaseApp.d().a()));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + str, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        if (TextUtils.isEmpty(loveImageStorage.c_4)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri build = new Uri.Builder().scheme("gs").authority(loveImageStorage.c_4).path("/").build();
        w.a((Object) build, (Object) "uri must not be null");
        String str2 = loveImageStorage.c_4;
        // The root URI's authority is taken from this same bucket, so this check always holds when
        // it is reached.
        w.a(TextUtils.isEmpty(str2) || build.getAuthority().equalsIgnoreCase(str2),
                (Object) "The supplied bucketname does not match the storage bucket of the current instance.");
        return new h_2(build, loveImageStorage);
    }
}
