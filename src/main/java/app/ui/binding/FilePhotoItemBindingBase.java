/*
 * Base type holding the item's image view and the current FilePhoto; the subclass sets mFilePhoto
 * in setFilePhoto and reads it when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.data.data.FilePhoto;

public abstract class FilePhotoItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  public FilePhoto mFilePhoto;

  public FilePhotoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
