/*
 * Binds an info dialog's seven text views. The constructor finds each one by id in source and
 * stores it in the matching field of target, using ButterKnife's required lookup, which throws if
 * a view is absent or not a TextView. unbind is empty, so the fields keep their views afterwards.
 */
package com.ks.wallz.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ks.loveimage.R;

public class InfoDialog_ViewBinding implements Unbinder {
  /**
   * Must run after the dialog layout is inflated, since every lookup happens here at once.
   */
  public InfoDialog_ViewBinding(InfoDialog target, View source) {
    target.tvInfoDimensions = Utils.findRequiredViewAsType(source, R.id.tvInfoDimensions, "field 'tvInfoDimensions'", TextView.class);
    target.tvInfoMake = Utils.findRequiredViewAsType(source, R.id.tvInfoMake, "field 'tvInfoMake'", TextView.class);
    target.tvInfoModel = Utils.findRequiredViewAsType(source, R.id.tvInfoModel, "field 'tvInfoModel'", TextView.class);
    target.tvInfoExposure = Utils.findRequiredViewAsType(source, R.id.tvInfoExposure, "field 'tvInfoExposure'", TextView.class);
    target.tvInfoAperture = Utils.findRequiredViewAsType(source, R.id.tvInfoAperture, "field 'tvInfoAperture'", TextView.class);
    target.tvInfoIso = Utils.findRequiredViewAsType(source, R.id.tvInfoIso, "field 'tvInfoIso'", TextView.class);
    target.tvInfoFocalLength = Utils.findRequiredViewAsType(source, R.id.tvInfoFocalLength, "field 'tvInfoFocalLength'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
