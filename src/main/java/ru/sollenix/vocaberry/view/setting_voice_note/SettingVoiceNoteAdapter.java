/*
 * Supplies a fixed list of fragments to a view pager through FragmentStatePagerAdapter, and keeps
 * a position number that callers set with setLastPosition and read with getCurrentPosition; the
 * adapter changes it nowhere else.
 */
package ru.sollenix.vocaberry.view.setting_voice_note;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SettingVoiceNoteAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> listFragments;
    private int            currentPosition = 0;

    public SettingVoiceNoteAdapter(FragmentManager fm, List<Fragment> listFragments) {
        super(fm);
        // Copies the caller's list so later changes to it do not alter the pages or the count.
        this.listFragments = new ArrayList<>(listFragments);
    }

    @Override
    public int getCount() {
        return listFragments.size();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragments.get(position);
    }

    public void setLastPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
