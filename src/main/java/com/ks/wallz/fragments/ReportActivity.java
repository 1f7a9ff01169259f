/*
 * Moderation screen for reports. loadReports clears the list and queries the reports collection
 * filtered by solved state and sorted newest first, with the options menu switching between
 * unsolved and solved; a load counter drops results from superseded loads. The resolve button
 * marks a report solved with the time and current user and merges it into its document; other taps
 * open a user's projects or a photo's detail screen.
 */
package com.ks.wallz.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.ks.loveimage.R;
import com.ks.wallz.activities.ImageDetailActivity;
import com.ks.wallz.activities.UserProjectActivity;
import com.ks.wallz.data.data.Photo;
import com.ks.wallz.data.data.ReportModel;
import com.ks.wallz.data.data.User;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RecyclerContainerBindingBase;
import app.storage.DatabasePaths;
import app.ui.base.BaseActivity;
import app.ui.adapter2.BindingListAdapter;
import app.ui.util.AppPreferences;
import app.ui.util.DialogUtils;
import app.ui.util.SnackbarBuilder;
import app.ui.adapter.ImageBindingAdapter;

public class ReportActivity extends BaseActivity {

    public RecyclerContainerBindingBase binding;
    public BindingListAdapter<ReportModel> adapter;
    /**
     * Counts loads. A result for a load started before the latest one is dropped.
     */
    public int reloads;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report);
        setupToolbarTitle(getString(R.string.main_reports));
        // One listener handles all row clicks; the resolve button is told apart by view id, and
        // other clicks by the type of the item passed in.
        this.adapter = new BindingListAdapter<ReportModel>(R.layout.row_report,
                new ArrayList(), (view, item) -> {

            if (view.getId() == R.id.btnResolve) {
                ReportModel reportItem = (ReportModel) item;

                DocumentReference itemRef = DatabasePaths.getInstance().getReportsRef().document(reportItem.getId());
                // The fields are set on the shown object before the write, so the row already
                // holds them while the write is pending.
                reportItem.setSolved(true);
                reportItem.setSolved_at(System.currentTimeMillis());
                reportItem.setSolved_by(AppPreferences.getInstance().getUser());


                showDefaultProgress();
                // Merge writes only the fields in the map and keeps any others already in the
                // document.
                itemRef.set(DialogUtils.toMap(reportItem), SetOptions.merge()).addOnCompleteListener(task -> {
                    dismissProgress();
                    handleTaskError(ReportActivity.class, task);
                    if (task.isSuccessful()) {
                        new SnackbarBuilder(binding.getRoot()).show(getString(R.string.resolved));

                        // The index is taken when the write ends, as the list may have been
                        // reloaded meanwhile; a row no longer listed is left alone.
                        int index = adapter.items.indexOf(item);
                        if (index >= 0) {
                            this.adapter.items.set(index, reportItem);
                            this.adapter.notifyItemRangeChanged(index, 1, null);
                        }
                    } else {
                        // A failed write puts solved back to false; the time and user set above
                        // stay on the object.
                        reportItem.setSolved(false);
                    }
                });

            } else {

                if (item instanceof User) {
                    User user = (User) item;
                    Intent intent = new Intent(this, UserProjectActivity.class);
                    intent.putExtra("username", user.getUid());
                    intent.putExtra("name", user.getFullName());
                    startActivity(intent);

                } else if (item instanceof Photo) {

                    // A photo click must come from an ImageView, whose current drawable is handed
                    // to the detail screen.
                    ImageView imageView = (ImageView) view;
                    ImageDetailActivity.startDetail(this, (Photo) item, imageView.getDrawable(), null);
                }

            }
        });
        binding.recyclerInclude.recyclerView.setAdapter(this.adapter);
        // The screen opens on unsolved reports.
        loadReports("latest");
    }

    public final void loadReports(String reportType) {

        adapter.clearItems();
        // Each load takes the next number and keeps it; for example, tapping Solved then Unsolved
        // makes loads 2 and 3, and if load 2 finishes afterwards, 2 differs from 3 and its result
        // is dropped.
        final int reload = ++reloads;
        ImageBindingAdapter.showProgress(binding.getRoot());
        Query ref = DatabasePaths.getInstance().getReportsRef();

        // Any type other than latest or solved adds no filter and lists every report.
        if (reportType.equals("latest")) {
            ref = ref.whereEqualTo("solved", false);
        } else if (reportType.equals("solved")) {
            ref = ref.whereEqualTo("solved", true);
        }
        ref = ref.orderBy("created_at", Query.Direction.DESCENDING);

        ref.get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(Task<QuerySnapshot> task) {
                // A stale result returns before touching the progress or the list, leaving both to
                // the newest load.
                if (reload != reloads) {
                    return;
                }
                ImageBindingAdapter.hideProgress(binding.getRoot());
                handleTaskError(ReportActivity.class, task);
                // A failed, null or empty result adds nothing, so the list stays as cleared at the
                // start of the load.
                if (task.isSuccessful() && task.getResult() != null && !task.getResult().isEmpty()) {
                    List<ReportModel> reports = task.getResult().toObjects(ReportModel.class);
                    adapter.addItems(reports);
                }

                if (adapter.getItemCount() == 0) {
                    // With no rows, the message state tells the user that all is caught up.
                    ImageBindingAdapter.showMessageState(binding.getRoot(), getString(R.string.all_caught_up), null, 0);
                } else {
                    ImageBindingAdapter.hideProgress(binding.getRoot());
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_reports, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_solved:
                // Menu picks reload the list, and each reload clears it first.
                loadReports("solved");
                return true;
            case R.id.action_unsolved:
                loadReports("latest");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
}
