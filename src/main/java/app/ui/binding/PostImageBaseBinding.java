/*
 * Base binding for the image posting screen. It stores the upload and cancel buttons, four text
 * inputs, a floating action button, a container layout and three included recycler-view bindings.
 * It holds a PostImageActivity in mActivity and declares setActivity for subclasses to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ks.wallz.activities.PostImageActivity;

public abstract class PostImageBaseBinding extends ViewDataBinding {
  public final AppCompatButton uploadButton;

  public final AppCompatButton cancelButton;

  public final TextInputEditText titleEditText;

  public final TextInputEditText descriptionEditText;

  public final TextInputEditText tagsEditText;

  public final TextInputEditText sourceEditText;

  public final FloatingActionButton fab;

  public final AbstractRecyclerViewBinding includeOne;

  public final AbstractRecyclerViewBinding includeTwo;

  public final AbstractRecyclerViewBinding includeThree;

  public final LinearLayout layout;

  public PostImageActivity mActivity;

  /**
   * The views arrive already resolved from the caller; this constructor only stores them and
   * registers the included bindings.
   */
  public PostImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton uploadButton, AppCompatButton cancelButton, CheckBox checkPrivate,
      TextInputEditText titleEditText, TextInputEditText descriptionEditText,
      TextInputEditText tagsEditText, TextInputEditText sourceEditText, FloatingActionButton fab,
      AbstractRecyclerViewBinding includeOne, AbstractRecyclerViewBinding includeTwo,
      AbstractRecyclerViewBinding includeThree, LinearLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadButton = uploadButton;
    this.cancelButton = cancelButton;
    this.titleEditText = titleEditText;
    this.descriptionEditText = descriptionEditText;
    this.tagsEditText = tagsEditText;
    this.sourceEditText = sourceEditText;
    this.fab = fab;
    this.includeOne = includeOne;
    // Any of the three included bindings may be null. Each non-null one is marked as contained in
    // this binding.
    ViewDataBinding includeOneBinding = this.includeOne;
    if (includeOneBinding != null) {
      setContainedBinding(includeOneBinding);
    }
    this.includeTwo = includeTwo;
    ViewDataBinding includeTwoBinding = this.includeTwo;
    if (includeTwoBinding != null) {
      setContainedBinding(includeTwoBinding);
    }
    this.includeThree = includeThree;
    ViewDataBinding includeThreeBinding = this.includeThree;
    if (includeThreeBinding != null) {
      setContainedBinding(includeThreeBinding);
    }
    this.layout = layout;
  }

  /**
   * Abstract, so each concrete layout binding decides how the activity is stored and applied.
   */
  public abstract void setActivity(PostImageActivity activity);
}
