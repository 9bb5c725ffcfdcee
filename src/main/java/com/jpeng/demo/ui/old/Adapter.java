/*
 * Serves a copied list of page fragments to a ViewPager and lets the whole set be replaced at
 * once. updateFragments removes the old fragments, installs the new list and makes the pager
 * rebuild every page.
 */
package com.jpeng.demo.ui.old;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends FragmentPagerAdapter {

    private List<Fragment> list;
    private final FragmentManager fragmentManager;

    public Adapter(@NonNull FragmentManager fm, List<Fragment> list) {
        // Only the visible page is moved to the resumed state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fm;
        this.list = new ArrayList<>(list);
    }

    @Override
    public Fragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public void updateFragments(List<Fragment> fragments) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : list) {
            ft.remove(fragment);
        }
        // commitNow finishes the removal before the list is swapped. Without it, the pager could
        // find the old fragments by their position-based tags and reuse them instead of taking the
        // new ones.
        ft.commitNow();
        list = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as gone, so notifyDataSetChanged destroys and re-creates
        // all of them from the current list.
        return POSITION_NONE;
    }
}
