// Stand-in for com.stepstone.apprating:app-rating (AppRatingDialog): a dialog with a title, a
// description, a row of stars (each with its note shown when chosen) and its buttons; the host
// activity, a RatingDialogListener, hears the button pressed and the stars chosen.
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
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
        for (int i = 1; i <= data.numberOfStars; i++) {
            TextView star = new TextView(ctx);
            star.setTextSize(32);
            star.setContentDescription("star " + i);
            if (data.starColor != 0) {
                star.setTextColor(ctx.getColor(data.starColor));
            }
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
        EditText comment = new EditText(ctx);
        if (data.commentInputEnabled) {
            content.addView(comment);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setTitle(data.title)
                .setView(content)
                .setCancelable(data.cancelable)
                .setPositiveButton(data.positiveButtonText,
                        (d, w) -> listener.onPositiveButtonClicked(rating[0], comment.getText().toString()))
                .setNegativeButton(data.negativeButtonText, (d, w) -> listener.onNegativeButtonClicked());
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(data.canceledOnTouchOutside);
        if (data.windowAnimation != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(data.windowAnimation);
        }
        dialog.show();
    }

    private void showRating(List<TextView> starViews, TextView note, int value) {
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setText(i < value ? "\u2605" : "\u2606");
        }
        note.setText(value > 0 && value <= data.noteDescriptions.size() ? data.noteDescriptions.get(value - 1) : "");
    }

    public static class Builder {
        int numberOfStars = 5;
        int defaultRating = 3;
        ArrayList<String> noteDescriptions = new ArrayList<>();
        String title;
        String description;
        boolean commentInputEnabled = true;
        int positiveButtonText = android.R.string.ok;
        int negativeButtonText = android.R.string.cancel;
        int starColor;
        int windowAnimation;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        /** One note per star: the list sets the number of stars (at most 6). */
        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            if (noteDescriptions == null || noteDescriptions.isEmpty() || noteDescriptions.size() > 6) {
                throw new IllegalArgumentException("list cannot be empty and can hold at most 6 notes");
            }
            this.noteDescriptions = new ArrayList<>(noteDescriptions);
            numberOfStars = noteDescriptions.size();
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            if (defaultRating < 0 || defaultRating > numberOfStars) {
                throw new IllegalArgumentException("default rating value should be between 0 and " + numberOfStars);
            }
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

        public Builder setCommentInputEnabled(boolean commentInputEnabled) {
            this.commentInputEnabled = commentInputEnabled;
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

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(activity, this);
        }
    }
}
