// Stand-in for androidx.appcompat:appcompat (AppCompatTextView): the framework TextView under its appcompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds none of the appcompat features of the real class, such as autosizing or background tinting.
 */
public class AppCompatTextView extends android.widget.TextView {

    public AppCompatTextView(Context context) {
        super(context);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
