// Stand-in for com.stepstone.apprating:app-rating (listener.RatingDialogListener): the host
// activity hears which button closed the rating dialog, with the stars chosen.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    void onPositiveButtonClicked(int rate, String comment);

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
