/*
 * Handles the Firestore load of a user profile. On success it maps the document to a User, fills
 * the location, link and bio fields, may load the avatar, reveals the links section and builds a
 * pager with a photos tab and a likes tab. On failure it shows a toast.
 */
package app.ui.callbacks;

import app.ui.adapter.ImageBindingAdapter;
import app.ui.adapter2.FragmentTabAdapter;
import app.fragments.UserLikesFragment;
import app.fragments.UserPhotosFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ks.loveimage.R;
import com.ks.wallz.App;
import com.ks.wallz.activities.UserProjectActivity;
import com.ks.wallz.data.data.User;

public class UserProfileCallback implements OnCompleteListener<DocumentSnapshot> {
    public final UserProjectActivity activity;

    public UserProfileCallback(UserProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        // Runs before the success check, so a failure goes through the shared error handling as
        // well as the toast below.
        activity.handleTaskError(UserProfileCallback.class, task);
        if (task.isSuccessful() && task.getResult() != null) {
            activity.user = task.getResult().toObject(User.class);
            // A successful read can still map to null here. In that case the screen is left
            // unchanged and no toast appears.
            if (activity.user != null) {
                User user = activity.user;
                activity.tvUserLocation.setText(!activity.isEmptyText(user.getLocation())
                        ? user.getLocation() : activity.getString(R.string.unknown));

                activity.setTextOrHide(activity.tvUserPortfolioUrl, user.getPortfolio_url());
                activity.setTextOrHide(activity.tvUserBio, user.getBio());
                activity.setTextOrHide(activity.tvInstagram, user.getInstagram_profile());
                // This callback loads the avatar only when nobody is signed in and the profile has
                // an image.
                if (App.instance.getCurrentUser() == null && user.getProfile_image() != null) {
                    ImageBindingAdapter.loadImage(activity.profilePicture, user.profile_image.getLarge(), R.drawable.placeholder, R.drawable.ic_user, null);
                }

                activity.linkContainer.setVisibility(View.VISIBLE);
                activity.linkProgress.setVisibility(View.GONE);

                // Both tabs receive a "sort" argument of "latest". The photos fragment gets the
                // user through its field, and the likes fragment through its setter.
                UserPhotosFragment photosFragment = new UserPhotosFragment();
                Bundle photosArgs = new Bundle();
                photosArgs.putString("sort","latest");
                photosFragment.setArguments(photosArgs);
                photosFragment.user = user;

                UserLikesFragment likesFragment = new UserLikesFragment();
                Bundle likesArgs = new Bundle();
                likesArgs.putString("sort","latest");
                likesFragment.setArguments(likesArgs);
                likesFragment.setUser(user);

                // A new adapter is built on every successful load. Fragments and titles are added
                // in matching order, so index 0 is photos and index 1 is likes.
                activity.pagerAdapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
                activity.pagerAdapter.fragments.add(photosFragment);
                activity.pagerAdapter.titles.add(activity.getString(R.string.photos, ""));
                activity.pagerAdapter.fragments.add(likesFragment);
                activity.pagerAdapter.titles.add(activity.getString(R.string.likes, ""));
                activity.mViewPager.setAdapter(activity.pagerAdapter);
                activity.mViewPager.setOffscreenPageLimit(2);
                // Called after setAdapter, so the tab layout builds its tabs from the adapter that
                // is now attached.
                activity.mTabLayout.setupWithViewPager(activity.mViewPager);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.failed_to_load_profile), Toast.LENGTH_SHORT).show();
        }
    }
}
