/*
 * Binds the toolbar and the main frame container from the given root view into
 * MainProjectActivity's fields; findRequiredViewAsType throws when a required view is missing.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ks.loveimage.R;

import butterknife.internal.Utils;

public class MainProjectActivity_ViewBinding implements Unbinder {
  public MainProjectActivity_ViewBinding(MainProjectActivity target, View source) {
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.main_frame_container = Utils.findRequiredViewAsType(source, R.id.main_frame_container, "field 'main_frame_container'", FrameLayout.class);
  }

  /**
   * Nothing is released here, so the target keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
