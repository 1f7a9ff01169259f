/*
 * The about screen. onCreate inflates the layout with data binding, shows the package's version
 * name and code, and makes the activity the click listener for every row. onClick dispatches on
 * view id: intro and settings start activities, rate opens the store page, and bug and author
 * start an e-mail to the same address with different subjects. Every other row opens a link
 * through ACTION_VIEW, taken from a string resource or, for privacy, from getPrivacyLink. Ids not
 * handled here go to the base class's onClick.
 */
package com.ks.wallz.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.ui.base.BaseActivity;
import app.ui.binding.AboutBinding;
import app.util.AppUtils;

import com.ks.loveimage.R;

/**
 * The about screen: the app row shows the version, and every other row opens what its id names.
 */
public class AboutProjectActivity extends BaseActivity {

    /**
     * Assigned in onCreate, and the rows array below reads its views.
     */
    public AboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        setupToolbarTitle(getString(R.string.about));

        // If the lookup throws, the version row shows R.string.unknown instead.
        try {
            // Flags 0 asks for no extra package data, since only versionName and versionCode are
            // read.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.about_app_version)).setText(getString(R.string.about_version, info.versionName, info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            ((TextView) findViewById(R.id.about_app_version)).setText(R.string.unknown);
        }

        // A row left out of this array gets no listener, so its case in onClick never runs. A new
        // row needs both an entry here and a case below.
        View[] rows = {binding.containerAboutUnsplash, binding.containerAboutIntro, binding.containerAboutGithub,
                binding.containerAboutPrivacyPolicy, binding.settings, binding.containerAboutRate,
                binding.containerAboutDonate, binding.containerAboutBug, binding.containerAboutAuthor,
                binding.containerAboutWebsite, binding.containerAboutInstagram, binding.containerAboutLibrary1,
                binding.containerAboutLibrary2, binding.containerAboutLibrary3, binding.containerAboutLibrary4,
                binding.containerAboutLibrary5, binding.containerAboutLibrary6, binding.containerAboutLibrary7,
                binding.containerAboutLibrary8, binding.containerAboutLibrary9, binding.containerAboutLibrary10};
        for (View row : rows) {
            // Passing this requires the activity to be a View.OnClickListener, and onClick below
            // overrides the base class's handler.
            row.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.container_about_intro:
                startActivity(new Intent(this, IntroProjectActivity.class));
                break;
            case R.id.settings:
                startActivity(new Intent(this, SettingsProjectActivity.class));
                break;
            case R.id.container_about_privacy_policy:
                // Unlike the other rows, this link comes from getPrivacyLink in the base class
                // rather than from a string resource.
                openLink(getPrivacyLink());
                break;
            case R.id.container_about_rate:
                AppUtils.openStorePage(this);
                break;
            case R.id.container_about_bug:
                // The subject is the only thing that tells this message apart from the author
                // row's.
                sendEmail(getString(R.string.about_bug));
                break;
            case R.id.container_about_author:
                sendEmail(getString(R.string.app_name));
                break;
            case R.id.container_about_unsplash:
                openLink(getString(R.string.link_unsplash));
                break;
            case R.id.container_about_github:
                openLink(getString(R.string.link_github));
                break;
            case R.id.container_about_donate:
                openLink(getString(R.string.link_donate));
                break;
            case R.id.container_about_website:
                openLink(getString(R.string.link_website));
                break;
            case R.id.container_about_instagram:
                openLink(getString(R.string.link_instagram));
                break;
            case R.id.container_about_library1:
                openLink(getString(R.string.link_library1));
                break;
            case R.id.container_about_library2:
                openLink(getString(R.string.link_library2));
                break;
            case R.id.container_about_library3:
                openLink(getString(R.string.link_library3));
                break;
            case R.id.container_about_library4:
                openLink(getString(R.string.link_library4));
                break;
            case R.id.container_about_library5:
                openLink(getString(R.string.link_library5));
                break;
            case R.id.container_about_library6:
                openLink(getString(R.string.link_library6));
                break;
            case R.id.container_about_library7:
                openLink(getString(R.string.link_library7));
                break;
            case R.id.container_about_library8:
                openLink(getString(R.string.link_library8));
                break;
            case R.id.container_about_library9:
                openLink(getString(R.string.link_library9));
                break;
            case R.id.container_about_library10:
                openLink(getString(R.string.link_library10));
                break;
            default:
                // Any other id is passed to BaseActivity.onClick.
                super.onClick(view);
                break;
        }
    }

    public void openLink(String url) {
        // If no installed app can handle the VIEW intent, startActivity throws
        // ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens a mail app addressed to the support e-mail, with the subject given.
     */
    public void sendEmail(String subject) {
        // ACTION_SENDTO with a mailto: URI offers only e-mail apps, addressed to
        // getSupportEmail().
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getSupportEmail()));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(intent);
    }
}
