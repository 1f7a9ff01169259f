/*
 * Base binding for the edit-profile screen. It keeps the content layout, avatar, save button and
 * the view that shows the username error, and it declares setUsernameError for a subclass to
 * implement. The remaining form fields, the app bar and the toolbar are passed to the constructor
 * but not exposed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ks.wallz.CircleImageView;

/**
 * Base for the edit-profile screen. The constructor accepts every field view but stores only the
 * four that expressions use.
 */
public abstract class EditProfileBaseBinding extends ViewDataBinding {

    /**
     * Value passed to setUsernameError; the subclass shows it in usernameErrorView.
     */
    public String usernameError;

    /**
     * Set once in the constructor from the mapped views and never reassigned.
     */
    public final LinearLayout contentLayout;

    public final CircleImageView avatar;

    public final AppCompatButton saveButton;

    /**
     * This is the view that shows the error, as distinct from the usernameError string that holds
     * the message.
     */
    public final TextView usernameErrorView;

    public EditProfileBaseBinding(Object bindingComponent, View root, int localFieldCount,
                              LinearLayout contentLayout, AppBarLayout appBar, EditText bioEditText,
                              TextView emailText, EditText firstNameEditText, EditText instagramEditText,
                              CircleImageView avatar, EditText lastNameEditText, EditText locationEditText,
                              EditText portfolioEditText, AppCompatButton saveButton, Toolbar toolbar,
                              TextView usernameErrorView, EditText usernameEditText) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.saveButton = saveButton;
        this.usernameErrorView = usernameErrorView;
    }

    /**
     * The subclass stores the value in usernameError and schedules a rebind.
     */
    public abstract void setUsernameError(String usernameError);

}
