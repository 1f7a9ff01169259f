/*
 * Provides a log screen whose button starts MigrateService. Every String posted on the default
 * EventBus is appended to the text view, and the view then scrolls to the bottom. Registering in
 * onCreate and unregistering in onDestroy limits delivery to the activity's lifetime.
 */
package com.ks.wallz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ui.base.BaseActivity;

import com.ks.loveimage.R;
import com.ks.wallz.handler.MigrateService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MigrateActivity extends BaseActivity {

    public TextView logView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_migrate);

        logView = this.findViewById(R.id.tv);
        TextView start = this.findViewById(R.id.btnStart);
        start.setOnClickListener(v -> {
            Intent serviceIntent = new Intent(MigrateActivity.this, MigrateService.class);
            MigrateActivity.this.startService(serviceIntent);
        });

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode, this handler runs on whichever thread posted the string.
     */
    @Subscribe
    public void onEvent(String message){
        // A blank line separates each message from the previous one.
        logView.append("\n\n"+message);
        NestedScrollView scrollView = findViewById(R.id.scrollView);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
