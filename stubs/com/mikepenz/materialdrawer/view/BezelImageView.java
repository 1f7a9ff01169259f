// Stand-in for com.mikepenz:materialdrawer (view.BezelImageView): an ImageView drawn within a
// circle (the account header's profile image).
package com.mikepenz.materialdrawer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BezelImageView extends ImageView {
    private final Path mClip = new Path();

    public BezelImageView(Context context) {
        super(context);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        // The clip here is always a circle fitted to the smaller side, while the library's view
        // takes its shape from a mask drawable attribute.
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
