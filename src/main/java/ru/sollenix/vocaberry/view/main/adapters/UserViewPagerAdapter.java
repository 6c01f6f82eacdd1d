/*
 * Gives a ViewPager a fixed pair of pages. Position 0 gets a new MyProgressFragment and every
 * other position gets a MyRecordsFragment. Titles use the same 0/other split and are read from
 * string resources through the stored Context.
 */
package ru.sollenix.vocaberry.view.main.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.fragments.progress.MyProgressFragment;
import ru.sollenix.vocaberry.view.mainnew.fragments.records.MyRecordsFragment;

/**
 * The two tabs of the user page: progress, then records.
 */
public class UserViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept only to resolve the tab titles.
     */
    private final Context context;

    public UserViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position except 0 falls to the records page, so the page count of 2 is what stops
        // further positions from being asked for.
        return position == 0 ? new MyProgressFragment() : new MyRecordsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.my_progress : R.string.my_records);
    }
}
