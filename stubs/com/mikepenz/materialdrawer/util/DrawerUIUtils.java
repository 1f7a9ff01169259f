// Stand-in for com.mikepenz:materialdrawer (util.DrawerUIUtils): the default profile placeholder.
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawerUIUtils {

    /** A grey circle. */
    public static Drawable getPlaceHolder(Context ctx) {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(Color.LTGRAY);
        int size = Math.round(56 * ctx.getResources().getDisplayMetrics().density);
        placeholder.setSize(size, size);
        return placeholder;
    }
}
