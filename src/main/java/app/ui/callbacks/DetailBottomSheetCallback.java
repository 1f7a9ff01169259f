/*
 * Bottom sheet callback bound to a detail screen. Both hooks have empty bodies, so attaching it
 * adds no behavior to sheet state changes or sliding.
 */
package app.ui.callbacks;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ks.wallz.activities.DetailProjectActivity;

public class DetailBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final DetailProjectActivity activity;

    public DetailBottomSheetCallback(DetailProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
