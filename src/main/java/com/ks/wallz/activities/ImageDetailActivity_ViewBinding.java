/*
 * Binds ImageDetailActivity's views by id and wires two menu buttons: fab_download calls
 * downloadWall and fab_wallpaper calls setWall. Each typed lookup throws when its view is missing
 * or has another type. tvSet alone is fetched as a plain View with no type check. Both click
 * listeners are DebouncingOnClickListener instances. After one click, this listener ignores
 * further clicks until a re-enable step it posts to the main thread has run, so a quick double tap
 * triggers the action once.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.loveimage.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity parameter is final because the anonymous listeners below capture it.
     */
    public ImageDetailActivity_ViewBinding(final ImageDetailActivity imageDetailActivity, View view) {
        imageDetailActivity.imgFull = Utils.findRequiredViewAsType(view, R.id.imgFull, "field 'imgFull'", ImageView.class);
        imageDetailActivity.imgProfile = Utils.findRequiredViewAsType(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        imageDetailActivity.tvUser = Utils.findRequiredViewAsType(view, R.id.tvUser, "field 'tvUser'", TextView.class);
        imageDetailActivity.tvFav = Utils.findRequiredViewAsType(view, R.id.tvFav, "field 'tvFav'", AppCompatTextView.class);
        imageDetailActivity.tvLocation = Utils.findRequiredViewAsType(view, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        imageDetailActivity.tvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'", TextView.class);
        imageDetailActivity.tvColor = Utils.findRequiredViewAsType(view, R.id.tvColor, "field 'tvColor'", TextView.class);
        imageDetailActivity.tvWhatsapp = Utils.findRequiredViewAsType(view, R.id.tvWhatsapp, "field 'tvWhatsapp'", TextView.class);
        imageDetailActivity.tvShare = Utils.findRequiredViewAsType(view, R.id.tvShare, "field 'tvShare'", TextView.class);
        imageDetailActivity.tvDownloads = Utils.findRequiredViewAsType(view, R.id.tvDownloads, "field 'tvDownloads'", TextView.class);
        imageDetailActivity.floatingActionMenu = Utils.findRequiredViewAsType(view, R.id.fab_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
        // Field names differ from the ids here: content holds the bottomSheet layout and
        // loadProgress the detail_progress bar.
        imageDetailActivity.content = Utils.findRequiredViewAsType(view, R.id.bottomSheet, "field 'content'", LinearLayout.class);
        imageDetailActivity.progress = Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", ProgressBar.class);
        imageDetailActivity.loadProgress = Utils.findRequiredViewAsType(view, R.id.detail_progress, "field 'loadProgress'", ProgressBar.class);
        imageDetailActivity.app_bar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
        imageDetailActivity.tvSet = Utils.findRequiredView(view, R.id.tvSet, "field 'tvSet'");
        imageDetailActivity.btnLike = Utils.findRequiredViewAsType(view, R.id.btnLike, "field 'btnLike'", ImageButton.class);
        imageDetailActivity.ivArrow = Utils.findRequiredViewAsType(view, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        // The message names the target method, so a missing button is reported against
        // downloadWall or setWall rather than a field.
        Utils.findRequiredView(view, R.id.fab_download, "method 'downloadWall'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                imageDetailActivity.downloadWall();
            }
        });
        Utils.findRequiredView(view, R.id.fab_wallpaper, "method 'setWall'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                imageDetailActivity.setWall();
            }
        });
    }

    /**
     * Nothing is undone: fields stay assigned and both click listeners stay attached.
     */
    @Override
    public void unbind() {
    }
}
