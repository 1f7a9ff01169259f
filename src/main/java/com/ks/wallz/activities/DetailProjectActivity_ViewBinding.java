/*
 * Connects DetailProjectActivity's view fields to views under the given root by id, casting each
 * one to its declared type. It also attaches click handlers that call downloadWall, setWall and
 * onClickArrow. The find helpers fail with the quoted field description when an id is missing or
 * has the wrong type, so every id listed must exist in the layout.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.loveimage.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DetailProjectActivity_ViewBinding implements Unbinder {
    public DetailProjectActivity_ViewBinding(final DetailProjectActivity target, View view) {
        target.imgFull = Utils.findRequiredViewAsType(view, R.id.imgFull, "field 'imgFull'", ImageView.class);
        target.imgProfile = Utils.findRequiredViewAsType(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        target.btnLike = Utils.findRequiredViewAsType(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
        target.tvUser = Utils.findRequiredViewAsType(view, R.id.tvUser, "field 'tvUser'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvLikes = Utils.findRequiredViewAsType(view, R.id.tvLikes, "field 'tvLikes'", TextView.class);
        target.tvColor = Utils.findRequiredViewAsType(view, R.id.tvColor, "field 'tvColor'", TextView.class);
        target.tvDownloads = Utils.findRequiredViewAsType(view, R.id.tvDownloads, "field 'tvDownloads'", TextView.class);
        target.floatingActionMenu = Utils.findRequiredViewAsType(view, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
        // Views that have both a field and a click method are first found as a plain View, so the
        // same reference can be cast for the field and also receive the listener.
        View downloadView = Utils.findRequiredView(view, R.id.fab_download, "field 'fabDownload' and method 'downloadWall'");
        target.fabDownload = Utils.castView(downloadView, R.id.fab_download, "field 'fabDownload'", FloatingActionButton.class);
        // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on
        // the next main-thread post, so a quick double tap starts only one download.
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.downloadWall();
            }
        });
        View wallpaperView = Utils.findRequiredView(view, R.id.fab_wallpaper, "field 'fabWallpaper' and method 'setWall'");
        target.fabWallpaper = Utils.castView(wallpaperView, R.id.fab_wallpaper, "field 'fabWallpaper'", FloatingActionButton.class);
        wallpaperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setWall();
            }
        });
        target.fabStats = Utils.findRequiredViewAsType(view, R.id.fab_stats, "field 'fabStats'", FloatingActionButton.class);
        target.fabInfo = Utils.findRequiredViewAsType(view, R.id.fab_info, "field 'fabInfo'", FloatingActionButton.class);
        // The content field is bound to the bottomSheet view, the same view the activity hands to
        // BottomSheetBehavior.
        target.content = Utils.findRequiredViewAsType(view,R.id.bottomSheet, "field 'content'", LinearLayout.class);
        target.progress = Utils.findRequiredViewAsType(view,R.id.progress, "field 'progress'", ProgressBar.class);
        target.loadProgress = Utils.findRequiredViewAsType(view,R.id.detail_progress, "field 'loadProgress'", ProgressBar.class);
        target.app_bar = Utils.findRequiredViewAsType(view,R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.ivSet = Utils.findRequiredViewAsType(view, R.id.ivSet, "field 'ivSet'", ImageView.class);
        target.ivDownload = Utils.findRequiredViewAsType(view, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
        // The arrow toggles the bottom sheet through onClickArrow.
        View arrowView = Utils.findRequiredView(view, R.id.ivArrow, "field 'ivArrow' and method 'onClickArrow'");
        target.ivArrow = Utils.castView(arrowView, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        arrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickArrow();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
