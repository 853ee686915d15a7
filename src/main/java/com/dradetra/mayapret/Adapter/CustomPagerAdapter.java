/*
 * Feeds a FragmentPagerAdapter with fragments and titles taken from two lists at the same index;
 * the page count comes from the fragment list, so the title list needs at least as many entries.
 * Only the current page's fragment is resumed. instantiateItem and destroyItem keep
 * registeredFragments in step with the pager, so getRegisteredFragment returns the fragment
 * actually attached at a position, or null before it exists and after it is destroyed.
 */
package com.dradetra.mayapret.Adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages and titles matched by index. The fragments the pager has instantiated are kept by position
 * until it destroys them.
 */
public class CustomPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Fragment> fragmentList;
    ArrayList<String> titleList;
    SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public CustomPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList, ArrayList<String> titleList) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a recreation super can return the fragment the FragmentManager restored rather
        // than the list's entry, and that returned one is what gets recorded.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
