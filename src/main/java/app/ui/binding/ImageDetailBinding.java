/*
 * Binds the image detail layout, which nests an author bottom sheet and a recycler list as
 * included bindings and maps eleven further views by id. It has no variables or expressions.
 * Notices for local field 0 (recycler) set bit 0x1 and those for field 1 (author) set 0x2.
 * invalidateAll, hasPendingBindings and executeBindings each pass on to both includes. The
 * constructor hands every mapped view to the superclass and then sets the full-rebind bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.ks.loveimage.R;

public class ImageDetailBinding extends ImageDetailBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    // bit 0x1: recycler changed, 0x2: author sheet changed, 0x4: full rebind
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    static {
        // Fifteen slots: root 0, sheet 1, the two includes at 2 and 3, and the id-mapped views at
        // 4 to 14.
        includes = new ViewDataBinding.IncludedLayouts(15);
        // The sheet at index 1 contains both includes: the author layout's binding goes to
        // bindings[2] and the recycler layout's to bindings[3].
        includes.setIncludes(1, new String[] {"layout_bottom_sheet_author_image_detail", "layout_recycler_view_default"}, new int[] {2, 3}, new int[] {R.layout.layout_bottom_sheet_author_image_detail, R.layout.layout_recycler_view_default});
        viewsWithIds = new SparseIntArray();
        // Each entry maps a view found by its id to a fixed slot that the private constructor
        // reads back by index.
        viewsWithIds.put(R.id.app_bar, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.imgFull, 6);
        viewsWithIds.put(R.id.progress, 7);
        viewsWithIds.put(R.id.tvRelated, 8);
        viewsWithIds.put(R.id.fab_menu, 9);
        viewsWithIds.put(R.id.fab_stats, 10);
        viewsWithIds.put(R.id.fab_info, 11);
        viewsWithIds.put(R.id.fab_wallpaper, 12);
        viewsWithIds.put(R.id.fab_download, 13);
        viewsWithIds.put(R.id.adContainer, 14);
    }

    public ImageDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, includes, viewsWithIds));
    }

    private ImageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 for the recycler binding and 1 for the author binding, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[14]
                , (AppBarLayout) bindings[4]
                , (ImageDetailAuthorBaseBinding) bindings[2]
                , (FloatingActionButton) bindings[13]
                , (FloatingActionButton) bindings[11]
                , (FloatingActionMenu) bindings[9]
                , (FloatingActionButton) bindings[10]
                , (FloatingActionButton) bindings[12]
                , (ImageView) bindings[6]
                , (AbstractRecyclerViewBinding) bindings[3]
                , (ProgressBar) bindings[7]
                , (Toolbar) bindings[5]
                , (TextView) bindings[8]
                );
        this.sheetLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs after both includes are stored, since invalidateAll calls into each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Both includes are reset as well before requestRebind().
                mDirtyFlags = 0x4L;
        }
        authorBinding.invalidateAll();
        recyclerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding keeps this one pending; the author binding is
        // checked before the recycler.
        if (authorBinding.hasPendingBindings()) {
            return true;
        }
        if (recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to store; every id returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the casts check the type of the changed binding
        switch (localFieldId) {
            case 0 :
                AbstractRecyclerViewBinding recycler = (AbstractRecyclerViewBinding) object;
                return onChangeRecycler(fieldId);
            case 1 :
                ImageDetailAuthorBaseBinding author = (ImageDetailAuthorBaseBinding) object;
                return onChangeAuthor(fieldId);
        }
        return false;
    }

    public final boolean onChangeAuthor(int fieldId) {
        // Only a whole-object notice (fieldId 0) from the author binding sets 0x2; any other field
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecycler(int fieldId) {
        // Only a whole-object notice (fieldId 0) from the recycler binding sets 0x1; any other
        // field returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions of its own. Clearing drops bits 0x1 and 0x2, then each include
        // runs pending bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The author sheet binds before the recycler list; each include runs only if it has
        // pending bindings of its own.
        ViewDataBinding.executeBindingsOn(authorBinding);
        ViewDataBinding.executeBindingsOn(recyclerBinding);
    }
}
