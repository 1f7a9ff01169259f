// Stand-in for androidx.cardview:cardview (CardView): a FrameLayout holding a card's content, on a
// card background that, as the real one's default, is light or dark after the theme's background.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores the card attributes (cardBackgroundColor, cardCornerRadius, cardElevation) and
        // draws no shadow, unlike the real CardView, which applies them.
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            float[] hsv = new float[3];
            Color.colorToHSV(a.getColor(0, Color.WHITE), hsv);
            a.recycle();
            GradientDrawable card = new GradientDrawable();
            card.setColor(hsv[2] > 0.5f ? Color.WHITE : 0xFF424242);
            card.setCornerRadius(2 * getResources().getDisplayMetrics().density);
            setBackground(card);
        }
    }
}
