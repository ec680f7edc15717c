/*
 * Pager adapter that serves fragments from a caller-supplied list, with optional tab titles. The
 * list is kept by reference, so edits to it appear after notifyDataSetChanged.
 */
package com.obdavia.jsmanager.baseclass;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BaseFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    private String[] titls;

    public BaseFragmentPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    public BaseFragmentPageAdapter(FragmentManager fm, List<Fragment> list, String[] titls) {
        super(fm);
        this.mFragmentList = list;
        this.titls = titls;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come only from the three-argument constructor and are matched to fragments by the
        // same index.
        return titls[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every item as changed on notifyDataSetChanged, so
        // its pages are destroyed and re-instantiated.
        return PagerAdapter.POSITION_NONE;
    }
}
