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

import d.b.b_2;
import d.b.c_2;

/**
 * Maps layout ids to the activity's fields. fab_download, fab_wallpaper and ivArrow also get click
 * handlers here, so renaming downloadWall, setWall or onClickArrow must be repeated in this class.
 */
public class DetailProjectActivity_ViewBinding implements Unbinder {
    public DetailProjectActivity_ViewBinding(final DetailProjectActivity target, View view) {
        target.imgFull = c_2.b(view, R.id.imgFull, "field 'imgFull'", ImageView.class);
        target.imgProfile = c_2.b(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        target.btnLike = c_2.b(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
        target.tvUser = c_2.b(view, R.id.tvUser, "field 'tvUser'", TextView.class);
        target.tvLocation = c_2.b(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.tvDate = c_2.b(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvLikes = c_2.b(view, R.id.tvLikes, "field 'tvLikes'", TextView.class);
        target.tvColor = c_2.b(view, R.id.tvColor, "field 'tvColor'", TextView.class);
        target.tvDownloads = c_2.b(view, R.id.tvDownloads, "field 'tvDownloads'", TextView.class);
        target.floatingActionMenu = c_2.b(view, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
        // This handler and ivDownload's listener in onCreate both lead to downloadWall.
        View downloadView = c_2.a(view, R.id.fab_download, "field 'fabDownload' and method 'downloadWall'");
        target.fabDownload = c_2.a(downloadView, R.id.fab_download, "field 'fabDownload'", FloatingActionButton.class);
        downloadView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.downloadWall();
            }
        });
        // This handler and ivSet's listener in onCreate both lead to setWall.
        View wallpaperView = c_2.a(view, R.id.fab_wallpaper, "field 'fabWallpaper' and method 'setWall'");
        target.fabWallpaper = c_2.a(wallpaperView, R.id.fab_wallpaper, "field 'fabWallpaper'", FloatingActionButton.class);
        wallpaperView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.setWall();
            }
        });
        target.fabStats = c_2.b(view, R.id.fab_stats, "field 'fabStats'", FloatingActionButton.class);
        target.fabInfo = c_2.b(view, R.id.fab_info, "field 'fabInfo'", FloatingActionButton.class);
        // content is the bottomSheet view, the same view whose BottomSheetBehavior onCreate looks
        // up.
        target.content = c_2.b(view,R.id.bottomSheet, "field 'content'", LinearLayout.class);
        target.progress = c_2.b(view,R.id.progress, "field 'progress'", ProgressBar.class);
        target.loadProgress = c_2.b(view,R.id.detail_progress, "field 'loadProgress'", ProgressBar.class);
        target.app_bar = c_2.b(view,R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        target.ivSet = c_2.b(view, R.id.ivSet, "field 'ivSet'", ImageView.class);
        target.ivDownload = c_2.b(view, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
        View arrowView = c_2.a(view, R.id.ivArrow, "field 'ivArrow' and method 'onClickArrow'");
        target.ivArrow = c_2.a(arrowView, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        arrowView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClickArrow();
            }
        });
    }
}
