/*
 * Concrete binding for a toolbar with a navigation icon, a title and a subtitle, driven by three
 * variables: visibilityFlag, summary and label. Each setter stores its value in a base class
 * field, sets its own bit (0x1, 0x2 or 0x4) and requests a rebind, while invalidateAll sets the
 * full-refresh bit 0x8. executeBindings copies and clears the bits, then updates each view only
 * when its variable's bit or the full-refresh bit is present.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.adapter.ImageBindingAdapter;
import com.ks.loveimage.R;

public class ToolbarLayoutBinding extends AbstractToolbarBinding {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The inner linear layout has an id but no expression, so it only needs slot 4.
        sViewsWithIds.put(R.id.llToolbar, 4);
    }

    // Bits of the bindings that still have to be executed
    public long dirtyFlags = -1;

    public ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 is the toolbar, 1 the nav icon, 2 and 3 the two text views, and 4 the inner
        // layout. The private constructor passes them in the base's parameter order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (LinearLayout) bindings[4],
                (Toolbar) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.navIcon.setTag(null);
        this.toolbar.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids 4, 13 and 5 are visibilityFlag, summary and label; other ids return false. A null
        // value for id 4 throws NullPointerException when the Integer is unboxed.
        if (4 == variableId) {
            setVisibilityFlag((Integer) value);
        } else if (13 == variableId) {
            setSummary((String) value);
        } else if (5 == variableId) {
            setLabel((String) value);
        } else {
            return false;
        }
        return true;
    }

    public void setVisibilityFlag(int visibilityFlag) {
        // The stored int is later passed unchanged to the nav icon's setVisibility.
        this.mVisibilityFlag = visibilityFlag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is in all three masks, so a full refresh sets every view from the current
            // fields.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setSummary(String summary) {
        this.mSummary = summary;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            // Bit 0x4 drives both the title's text and its visibility.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int visibilityFlag = this.mVisibilityFlag;
        String summary = this.mSummary;
        String label = this.mLabel;
        // Example: setLabel(null) gives bits 0x4, and mask 0xc matches, so the title gets null
        // text and labelNotNull is false. A non-null label sets the text with true instead.
        boolean labelNotNull = ((dirtyFlags & 0xcL) != 0) && label != null;
        // Mask 0x9 is the visibility bit plus full refresh.
        if ((dirtyFlags & 0x9L) != 0) {
            navIcon.setVisibility(visibilityFlag);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(titleView, label);
            ImageBindingAdapter.setVisible(titleView, labelNotNull);
        }
        // Mask 0xa is the summary bit plus full refresh. A null summary sets null text, and the
        // subtitle's visibility is never changed here.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(subtitleView, summary);
        }
    }
}
