// Stand-in for the R class of androidx.databinding:databinding-runtime: its ids are merged into the
// app's resources (res/values/ids.xml), as an app build merges a library's R.
package androidx.databinding.library;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int dataBinding = com.ks.loveimage.R.id.dataBinding;

        private id() {
        }
    }
}
