// Stand-in for androidx.appcompat:appcompat (AppCompatEditText): the framework EditText under its appcompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Adds none of the appcompat features of the real class, such as background tinting.
 */
public class AppCompatEditText extends android.widget.EditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
