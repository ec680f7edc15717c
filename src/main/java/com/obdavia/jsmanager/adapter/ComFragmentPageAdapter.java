/*
 * Feeds a fixed list of fragments, with matching titles, to a ViewPager, one page per fragment in
 * list order.
 */
package com.obdavia.jsmanager.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ComFragmentPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    /**
     * Page titles by position. There must be at least one entry per fragment, or getPageTitle
     * throws for the extra pages.
     */
    private String[] titls;

    public ComFragmentPageAdapter(FragmentManager fm, List<Fragment> list, String[] titls) {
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
        return titls[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes each notifyDataSetChanged treat every page as removed. The
        // pager then recreates each page rather than keeping the one it showed before.
        return POSITION_NONE;
    }
}
