// Stand-in for com.jakewharton:butterknife-runtime (butterknife.internal.Utils): the view look-ups
// generated _ViewBinding classes make.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        // A view of the wrong type throws ClassCastException here; ButterKnife wraps it in an
        // IllegalStateException.
        return cls.cast(view);
    }
}
