// Stand-in for androidx.appcompat:appcompat (Toolbar): the framework Toolbar under its appcompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework Toolbar, unlike the real class, which is a ViewGroup of its own.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
