/*
 * Looks up each required view of the edit-profile layout by id and assigns it to the matching
 * EditProfileProjectActivity field, with mEmail typed as a TextView. Utils.findRequiredViewAsType
 * throws when an id is absent or the view has another type, naming the field in its message.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ks.loveimage.R;

public class EditProfileProjectActivity_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind on the activity locates this class by its name and calls this constructor
     * with the activity and its window's root view.
     */
    public EditProfileProjectActivity_ViewBinding(EditProfileProjectActivity editProfileProjectActivity, View view) {
        editProfileProjectActivity.mUsername = Utils.findRequiredViewAsType(view, R.id.username_edit_text, "field 'mUsername'", EditText.class);
        editProfileProjectActivity.mFirstName = Utils.findRequiredViewAsType(view, R.id.first_name_edit_text, "field 'mFirstName'", EditText.class);
        editProfileProjectActivity.mLastName = Utils.findRequiredViewAsType(view, R.id.last_name_edit_text, "field 'mLastName'", EditText.class);
        editProfileProjectActivity.mEmail = Utils.findRequiredViewAsType(view, R.id.email_edit_text, "field 'mEmail'", TextView.class);
        editProfileProjectActivity.mPortfolio = Utils.findRequiredViewAsType(view, R.id.portfolio_edit_text, "field 'mPortfolio'", EditText.class);
        editProfileProjectActivity.mInstagram = Utils.findRequiredViewAsType(view, R.id.instagram_edit_text, "field 'mInstagram'", EditText.class);
        editProfileProjectActivity.mLocation = Utils.findRequiredViewAsType(view, R.id.location_edit_text, "field 'mLocation'", EditText.class);
        editProfileProjectActivity.mBio = Utils.findRequiredViewAsType(view, R.id.bio_edit_text, "field 'mBio'", EditText.class);
        editProfileProjectActivity.mSave = Utils.findRequiredViewAsType(view, R.id.save_edit_button, "field 'mSave'", Button.class);
        editProfileProjectActivity.ivProfile = Utils.findRequiredViewAsType(view, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    }

    /**
     * Nothing is undone here; the activity's view fields stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
