/*
 * Binds a one-image list item to a FilePhoto. The root view is the image view, and each pass after
 * a new photo or a full rebind loads the photo's file into it through
 * ImageBindingAdapter.loadImage. setFilePhoto registers the photo for observation and sets bit
 * 0x1, a whole-object change on the photo sets the same bit, and invalidateAll sets 0x4.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ks.wallz.data.data.FilePhoto;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.listener.OnItemClickListener;

public class FilePhotoItemBinding extends FilePhotoItemBindingBase {

    /**
     * Both are null because the layout has no includes and no id-found views; the only slot is the
     * root image view.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    public static final SparseIntArray SPARSE_IDS = null;

    public FilePhotoItemBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 1, INCLUDES, SPARSE_IDS));
    }

    private FilePhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the FilePhoto at local id FILE_PHOTO_LOCAL_FIELD.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[0]
        );
        this.imageView.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    private static final int FILE_PHOTO_LOCAL_FIELD = 0;

    /**
     * Bits: 0x1 photo set or changed, 0x4 full rebind. The value is -1 until invalidateAll in the
     * constructor replaces it.
     */
    public long mDirtyFlags = -1L;

    /**
     * Id 2 sets the photo and id 11 is accepted, both returning true; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setFilePhoto((FilePhoto) variable);
        } else if (11 == variableId) {
            // the item handler is accepted but not used by this layout
            OnItemClickListener itemHandler = (OnItemClickListener) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FILE_PHOTO_LOCAL_FIELD:
                return onChangeFile(fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change, fieldId 0, sets 0x1 and returns true so a rebind is scheduled.
     */
    public final boolean onChangeFile(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object fileFileJavaLangObjectNull = null;
        com.ks.wallz.data.data.FilePhoto file = mFilePhoto;

        // Mask 0x5 covers the photo bit and the full-rebind bit. With no photo the value stays
        // null, and null is what loadImage receives.
        if ((dirtyFlags & 0x5L) != 0) {

            if (file != null) {
                // read file.file
                fileFileJavaLangObjectNull = file.getFile();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The file object is passed to loadImage as a plain Object, with the other three
            // arguments null.
            ImageBindingAdapter.loadImage(this.imageView, fileFileJavaLangObjectNull, null, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }


    public void setFilePhoto(FilePhoto filePhoto) {
        // The new photo is registered at FILE_PHOTO_LOCAL_FIELD before it is stored, so its changes reach
        // onChangeFile.
        updateRegistration(FILE_PHOTO_LOCAL_FIELD, filePhoto);
        this.mFilePhoto = filePhoto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the variable id in setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
