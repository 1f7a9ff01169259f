// Stand-in for com.google.android.flexbox:flexbox (FlexDirection): the main axis of a flex container.
package com.google.android.flexbox;

public @interface FlexDirection {
    int ROW = 0;
}
