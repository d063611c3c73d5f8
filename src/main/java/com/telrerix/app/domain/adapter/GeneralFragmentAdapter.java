/*
 * Supplies ViewPager2 pages from a list of fragments held by reference. The page count is the list
 * size, and each position returns the fragment stored at that index.
 */
package com.telrerix.app.domain.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import androidx.fragment.app.FragmentActivity;

public final class GeneralFragmentAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;

    public int getItemCount() {
        return this.fragments.size();
    }

    @NotNull
    public Fragment createFragment(int position) {
        Object fragment = this.fragments.get(position);
        return (Fragment)fragment;
    }

    public GeneralFragmentAdapter(@NotNull FragmentActivity activity, @NotNull ArrayList<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }
}
