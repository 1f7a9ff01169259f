package app.ui.adapter2;

import android.database.DataSetObserver;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import c.n.a.i_2;
import c.n.a.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps fragments, titles and tab ids in three parallel lists indexed by position.
 */
public class FragmentTabAdapter extends r {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final List<Integer> tabIds = new ArrayList<>();

    public FragmentTabAdapter(i_2 fm) {
        super(fm, 1);
    }

    public Fragment b(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return this.titles.get(position);
    }

    /**
     * Appends to all three lists together so they stay the same length. Adding to one list alone
     * makes a(position) or b(position) go out of range.
     */
    public void addFragment(Fragment p_fragment, String p_title, int imageResId) {
        this.fragments.add(p_fragment);
        this.titles.add(p_title);
        this.tabIds.add(imageResId);
    }

    @Override
    public void b(DataSetObserver observer) {
        // Null observers are dropped instead of being passed to super.
        if (observer != null) {
            super.b(observer);
        }
    }

    @Override
    public Parcelable d() {
        return null;
    }
}
