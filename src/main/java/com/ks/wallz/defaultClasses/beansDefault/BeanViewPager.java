/*
 * Holds a title and a fragment together as one page entry, with a getter and a setter for each.
 */
package com.ks.wallz.defaultClasses.beansDefault;

import app.ui.fragment.ActivityAwareFragment;

public class BeanViewPager {

    public String title;
    public ActivityAwareFragment fragment;

    /**
     * Both references are stored as given, and null is not rejected.
     */
    public BeanViewPager(String title, ActivityAwareFragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public ActivityAwareFragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setFragment(ActivityAwareFragment fragment) {
        this.fragment = fragment;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
