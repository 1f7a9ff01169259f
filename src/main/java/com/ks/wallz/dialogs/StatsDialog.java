/*
 * Shows a dialog with one photo's like, view and download counts, fetched asynchronously.
 * onCreateDialog inflates the layout with the counts hidden and the progress bar shown, enqueues
 * the statistics request for photo, and returns the AlertDialog at once. Later the callback either
 * fills the three text views and swaps the bar for the container, or calls showError, which toasts
 * and dismisses. onDestroy cancels the pending call, and onFailure skips a cancelled call, so a
 * closed dialog gives no toast.
 */
package com.ks.wallz.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.common.core.network.api.PhotoApi;

import butterknife.ButterKnife;

import com.ks.loveimage.R;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.PhotoStats;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A photo's likes, views and downloads from the API's statistics; the progress bar shows until
 * they come.
 */
public class StatsDialog extends DialogFragment {

    /**
     * Must be set before the dialog is created, since onCreateDialog reads photo.id straight away.
     */
    public Photo photo;

    LinearLayout statsContainer;
    TextView tvLikes;
    TextView tvViews;
    TextView tvDownloads;
    ProgressBar progressBar;

    /**
     * Kept in a field so onDestroy can cancel a request that is still running.
     */
    public Call<PhotoStats> call;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_stats, null, false);
        ButterKnife.bind(this, view);
        // Start state: only the bar shows until a good answer swaps the two.
        statsContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        call = PhotoApi.create().photoStatistics(photo.id);
        call.enqueue(new Callback<PhotoStats>() {
            @Override
            public void onResponse(Call<PhotoStats> call, Response<PhotoStats> response) {
                // The answer can arrive after the fragment is detached; getString and the views
                // need an attached fragment, so a late answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                PhotoStats stats = response.body();
                // A non-200 code and an empty body are treated alike, e.g. a 404 shows error_http
                // and closes the dialog.
                if (response.code() != 200 || stats == null) {
                    showError(R.string.error_http);
                    return;
                }
                tvLikes.setText(getString(R.string.stats_likes, stats.likes));
                tvViews.setText(getString(R.string.stats_views, stats.views));
                tvDownloads.setText(getString(R.string.stats_downloads, stats.downloads));
                progressBar.setVisibility(View.GONE);
                statsContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<PhotoStats> call, Throwable t) {
                // cancel() in onDestroy makes the call fail with isCanceled() true, which is not a
                // network problem and must not toast for a dialog that is gone.
                if (!call.isCanceled()) {
                    showError(R.string.error_network);
                }
            }
        });

        // Returned before the answer arrives; the OK button has no listener, so it only closes the
        // dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.photo_stats)
                .setPositiveButton(android.R.string.ok, null)
                .setView(view)
                .create();
    }

    /**
     * Does nothing while detached; otherwise shows the string resource as a short toast and closes
     * the dialog.
     */
    public void showError(int message) {
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
    }
}
