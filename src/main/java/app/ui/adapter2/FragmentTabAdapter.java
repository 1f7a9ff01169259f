package app.ui.adapter2;

import android.database.DataSetObserver;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps fragments, titles and tab icons in three parallel lists indexed by position.
 */
public class FragmentTabAdapter extends FragmentStatePagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<Integer> tabIcons = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    /**
     * Appends to all three lists together so they stay the same length. Adding to one list alone
     * makes getItem(position) or getPageTitle(position) go out of range.
     */
    public void addFragment(Fragment p_fragment, String p_title, int imageResId) {
        this.fragments.add(p_fragment);
        this.titles.add(p_title);
        this.tabIcons.add(imageResId);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are dropped instead of being passed to super.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
