// Stand-in for androidx.constraintlayout:constraintlayout (Guideline): an invisible, zero-size
// marker view whose begin offset can be set.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {

    private int mGuideBegin = -1;

    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    public void setGuidelineBegin(int margin) {
        mGuideBegin = margin;
        requestLayout();
    }

    public int getGuidelineBegin() {
        return mGuideBegin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
