/*
 * Abstract binding base for an image detail layout that keeps the included author sheet and
 * recycler bindings, plus the sheet layout, the ad container and the related label. Its
 * constructor receives all mapped views of the layout, stores these five and registers each
 * non-null include as contained, so that include's rebind requests go through this binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ImageDetailBaseBinding extends ViewDataBinding {

    // views
    public final AbstractRecyclerViewBinding recyclerBinding;
    public final ImageDetailAuthorBaseBinding authorBinding;
    public final TextView relatedLabel;
    public final LinearLayout adContainer;
    public final LinearLayout sheetLayout;

    /**
     * Fourteen views arrive in the order of the subclass call; a caller must keep that order
     * because several share a type, two LinearLayouts and four FloatingActionButtons.
     */
    public ImageDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout sheetLayout
        , LinearLayout adContainer
        , AppBarLayout app_bar
        , ImageDetailAuthorBaseBinding authorBinding
        , FloatingActionButton fab_download
        , FloatingActionButton fab_info
        , FloatingActionMenu fab_menu
        , FloatingActionButton fab_stats
        , FloatingActionButton fab_wallpaper
        , ImageView imgFull
        , AbstractRecyclerViewBinding recyclerBinding
        , ProgressBar progress
        , Toolbar toolbar
        , TextView tvRelated
        ) {
        super(bindingComponent, root, localFieldCount);
        this.sheetLayout = sheetLayout;
        this.adContainer = adContainer;
        this.authorBinding = authorBinding;
        // Either include may be null; mContainingBinding is assigned only to those present.
        if(this.authorBinding != null) {
            setContainedBinding(this.authorBinding);
        }
        this.recyclerBinding = recyclerBinding;
        if(this.recyclerBinding != null) {
            setContainedBinding(this.recyclerBinding);
        }
        // The view passed as tvRelated is kept under the name relatedLabel.
        this.relatedLabel = tvRelated;
        }
}
