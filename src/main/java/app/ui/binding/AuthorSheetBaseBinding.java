/*
 * Base binding for the author detail sheet. A subclass maps the sheet's views and passes them all
 * to the constructor. The constructor forwards the binding component, root view and local field
 * count to ViewDataBinding and keeps only the root layout as a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.CircleImageView;

public abstract class AuthorSheetBaseBinding extends ViewDataBinding {
  /**
   * Set once in the constructor, and the only view reachable through this base type.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only rootLayout is kept. Every other view argument is accepted and dropped, so a subclass
   * needing them must keep its own references.
   */
  public AuthorSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnLike, LinearLayout rootLayout, ProgressBar detailProgress,
      CircleImageView imgProfile, AppCompatImageView ivArrow, ImageView ivDownload,
      ImageView ivSet, ImageView ivShare, TextView tvColor, TextView tvDate,
      TextView tvDownloads, TextView tvLikes, TextView tvLocation,
      TextView tvUser) {
    // The superclass call must come first, and the local field count passed here limits how many
    // observable fields the binding can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
