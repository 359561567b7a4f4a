/*
 * Feeds a ViewPager from two parallel lists filled by addFragment, one fragment and one title per
 * page. The page count is the number of fragments, and titles are upper-cased when read.
 * addFragment does not call notifyDataSetChanged.
 */
package com.fsn.nykaa.adapter.nykaaTV;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List fragments = new ArrayList();
    private List pageTitles = new ArrayList();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String pageTitle) {
        fragments.add(fragment);
        pageTitles.add(pageTitle);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions index both lists together, which stays valid because addFragment always
        // appends to both.
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The no-argument toUpperCase uses the default locale.
        return ((String) pageTitles.get(position)).toUpperCase();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
