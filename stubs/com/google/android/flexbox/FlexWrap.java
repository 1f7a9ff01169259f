// Stand-in for com.google.android.flexbox:flexbox (FlexWrap): whether a flex container wraps its lines.
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0;
}
