/*
 * Fills the custom API key screen's fields from a root view: a close image button, a save button,
 * and two text inputs for the key and the secret.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ks.loveimage.R;

public class CustomApiKeyProjectActivity_ViewBinding implements Unbinder {
    /**
     * Lookups run in this order; a missing or mistyped id throws an exception naming that field,
     * and the later fields stay unassigned.
     */
    public CustomApiKeyProjectActivity_ViewBinding(CustomApiKeyProjectActivity customApiKeyProjectActivity, View view) {
        customApiKeyProjectActivity.mCloseButton = Utils.findRequiredViewAsType(view, R.id.custom_api_key_close_btn, "field 'mCloseButton'", ImageButton.class);
        customApiKeyProjectActivity.mSaveButton = Utils.findRequiredViewAsType(view, R.id.custom_api_key_save_btn, "field 'mSaveButton'", Button.class);
        customApiKeyProjectActivity.mApiKeyEditText = Utils.findRequiredViewAsType(view, R.id.custom_api_key_edit_text, "field 'mApiKeyEditText'", EditText.class);
        customApiKeyProjectActivity.mApiSecretEditText = Utils.findRequiredViewAsType(view, R.id.custom_api_secret_edit_text, "field 'mApiSecretEditText'", EditText.class);
    }

    /**
     * Clears nothing, so the bound views stay referenced.
     */
    @Override
    public void unbind() {
    }
}
