// Stand-in for com.stepstone.apprating:app-rating (AppRatingDialog): a dialog with a title, a
// description, a row of stars (each with its note shown when chosen) and its buttons; the host
// activity, a RatingDialogListener, hears the button pressed and the stars chosen.
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.ArrayList;
import java.util.List;

public class AppRatingDialog {
    private final FragmentActivity fragmentActivity;
    private final Builder data;

    private AppRatingDialog(FragmentActivity fragmentActivity, Builder data) {
        this.fragmentActivity = fragmentActivity;
        this.data = data;
    }

    public void show() {
        Context ctx = fragmentActivity;
        RatingDialogListener listener = (RatingDialogListener) fragmentActivity;
        int[] rating = {data.defaultRating};
        LinearLayout content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(24 * ctx.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad / 2, pad, 0);
        TextView description = new TextView(ctx);
        description.setText(data.description);
        content.addView(description);
        LinearLayout stars = new LinearLayout(ctx);
        stars.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView note = new TextView(ctx);
        note.setGravity(Gravity.CENTER_HORIZONTAL);
        List<TextView> starViews = new ArrayList<>();
        for (int i = 1; i <= data.noteDescriptions.size(); i++) {
            TextView star = new TextView(ctx);
            star.setTextSize(32);
            star.setContentDescription("star " + i);
            star.setTextColor(ctx.getColor(data.starColor));
            final int value = i;
            star.setOnClickListener(v -> {
                rating[0] = value;
                showRating(starViews, note, value);
            });
            starViews.add(star);
            stars.addView(star);
        }
        showRating(starViews, note, rating[0]);
        content.addView(stars);
        content.addView(note);
        // Built as a plain AlertDialog, which is dropped on a configuration change, while the
        // library shows it as a dialog fragment that is restored.
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setTitle(data.title)
                .setView(content)
                .setCancelable(data.cancelable)
                .setPositiveButton(data.positiveButtonText, (d, w) -> listener.onPositiveButtonClicked(rating[0], ""))
                .setNegativeButton(data.negativeButtonText, (d, w) -> listener.onNegativeButtonClicked())
                .create();
        dialog.getWindow().setWindowAnimations(data.windowAnimation);
        dialog.show();
    }

    private void showRating(List<TextView> starViews, TextView note, int value) {
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setText(i < value ? "\u2605" : "\u2606");
        }
        note.setText(value > 0 ? data.noteDescriptions.get(value - 1) : "");
    }

    public static class Builder {
        List<String> noteDescriptions;
        int defaultRating;
        String title;
        String description;
        int positiveButtonText;
        int negativeButtonText;
        int starColor;
        int windowAnimation;
        boolean cancelable = true;

        /** One note per star: the list sets the number of stars. */
        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            this.noteDescriptions = noteDescriptions;
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** The dialog here has no comment field; the comment it hands on is empty. */
        public Builder setCommentInputEnabled(boolean commentInputEnabled) {
            return this;
        }

        public Builder setPositiveButtonText(int positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButtonText(int negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setStarColor(int starColor) {
            this.starColor = starColor;
            return this;
        }

        public Builder setWindowAnimation(int windowAnimation) {
            this.windowAnimation = windowAnimation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Touches outside the dialog here follow setCancelable. */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
