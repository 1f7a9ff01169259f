// Stand-in for com.mikepenz:materialdrawer (holder.StringHolder): a text given as a string or as a
// string resource.
package com.mikepenz.materialdrawer.holder;

import android.content.Context;
import android.widget.TextView;

public class StringHolder {
    private CharSequence mText;
    private int mTextRes = -1;

    public StringHolder(CharSequence text) {
        mText = text;
    }

    public StringHolder(int textRes) {
        mTextRes = textRes;
    }

    public String getText(Context ctx) {
        if (mText != null) {
            return mText.toString();
        }
        return mTextRes != -1 ? ctx.getString(mTextRes) : null;
    }

    public void applyTo(TextView textView) {
        textView.setText(getText(textView.getContext()));
    }
}
