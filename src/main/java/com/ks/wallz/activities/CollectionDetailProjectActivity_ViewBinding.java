/*
 * Looks up seven views of a collection detail screen by resource id inside a given root view and
 * stores each one, already cast to its widget type, in the matching field of the activity. All
 * binding happens in the constructor, so the layout holding these ids must be in place before it
 * runs.
 */
package com.ks.wallz.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ks.loveimage.R;
import com.ks.wallz.CircleImageView;

import tr.xip.errorview.ErrorView;

public class CollectionDetailProjectActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws an exception naming the field when the id is absent or the view has
     * another type, so binding stops there instead of leaving a null field.
     */
    public CollectionDetailProjectActivity_ViewBinding(CollectionDetailProjectActivity collectionDetailProjectActivity, View view) {
        collectionDetailProjectActivity.mImageRecycler = Utils.findRequiredViewAsType(view, R.id.fragment_collection_detail_recycler, "field 'mImageRecycler'", RecyclerView.class);
        collectionDetailProjectActivity.mSwipeContainer = Utils.findRequiredViewAsType(view, R.id.swipeContainerCollectionDetail, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
        collectionDetailProjectActivity.mImagesProgress = Utils.findRequiredViewAsType(view, R.id.fragment_collection_detail_progress, "field 'mImagesProgress'", ProgressBar.class);
        collectionDetailProjectActivity.mImagesErrorView = Utils.findRequiredViewAsType(view, R.id.fragment_collection_detail_error_view, "field 'mImagesErrorView'", ErrorView.class);
        collectionDetailProjectActivity.mCollectionDescription = Utils.findRequiredViewAsType(view, R.id.tvCollectionDescription, "field 'mCollectionDescription'", TextView.class);
        collectionDetailProjectActivity.mUserCollection = Utils.findRequiredViewAsType(view, R.id.tvUserCollection, "field 'mUserCollection'", TextView.class);
        collectionDetailProjectActivity.mUserProfilePicture = Utils.findRequiredViewAsType(view, R.id.imgProfileCollection, "field 'mUserProfilePicture'", CircleImageView.class);
    }

    /**
     * Leaves every field set by the constructor in place.
     */
    @Override
    public void unbind() {
    }
}
