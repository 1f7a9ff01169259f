/*
 * Binds a stats dialog's container, three count text views and progress bar from source into
 * target's fields at construction, using ButterKnife's required lookup, which throws on a missing
 * or mistyped view; unbind leaves the fields set.
 */
package com.ks.wallz.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ks.loveimage.R;

public class StatsDialog_ViewBinding implements Unbinder {
  public StatsDialog_ViewBinding(StatsDialog target, View source) {
    target.statsContainer = Utils.findRequiredViewAsType(source, R.id.stats_container, "field 'statsContainer'", LinearLayout.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvStatsLikes, "field 'tvLikes'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvStatsViews, "field 'tvViews'", TextView.class);
    target.tvDownloads = Utils.findRequiredViewAsType(source, R.id.tvStatsDownloads, "field 'tvDownloads'", TextView.class);
    // The progress bar is looked up like the rest, so the layout must hold stats_progress as well.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.stats_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
