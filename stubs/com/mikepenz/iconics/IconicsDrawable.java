// Stand-in for com.mikepenz:iconics-core (IconicsDrawable): a square drawable of a given size that
// draws its icon text centred over its background colour.
package com.mikepenz.iconics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class IconicsDrawable extends Drawable {
    private final Context mContext;
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mIcon;
    private int mSize = -1;

    public IconicsDrawable(Context context) {
        mContext = context;
        mIconPaint.setColor(Color.BLACK);
        mIconPaint.setTextAlign(Paint.Align.CENTER);
        mBackgroundPaint.setColor(Color.TRANSPARENT);
    }

    public IconicsDrawable iconText(String icon, Typeface typeface) {
        mIcon = icon;
        mIconPaint.setTypeface(typeface);
        return this;
    }

    public IconicsDrawable backgroundColorRes(int colorResId) {
        mBackgroundPaint.setColor(mContext.getColor(colorResId));
        return this;
    }

    public IconicsDrawable sizeDp(int sizeDp) {
        mSize = Math.round(sizeDp * mContext.getResources().getDisplayMetrics().density);
        setBounds(0, 0, mSize, mSize);
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.drawRect(b, mBackgroundPaint);
        mIconPaint.setTextSize(b.height() * 0.8f);
        float y = b.exactCenterY() - (mIconPaint.descent() + mIconPaint.ascent()) / 2;
        canvas.drawText(mIcon, b.exactCenterX(), y, mIconPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mIconPaint.setAlpha(alpha);
        mBackgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mIconPaint.setColorFilter(colorFilter);
        mBackgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
