/*
 * Base fragment with no state of its own: lifecycle overrides only delegate, onClick matches on
 * nothing, and isEmptyCollection treats null and empty alike.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.base2.BaseActivity;

import java.util.Collection;

/**
 * Base fragment class
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onAttach(Context p_context) {
        super.onAttach(p_context);
        // The host is cast when it is a BaseActivity but not stored, so nothing else changes.
        if (p_context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) p_context;
        }
    }

    @Override
    public void onCreate(Bundle p_savedInstanceState) {
        super.onCreate(p_savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so subclasses override onClick to respond.
        switch (v.getId()) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public boolean isEmptyCollection(Collection p_collection) {
        if (p_collection == null || p_collection.isEmpty()) {
            return true;
        }
        return false;
    }
}
