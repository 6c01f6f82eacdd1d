/*
 * The pager asks instantiateItem for a page; the feature builds its view, the adapter adds it to
 * the container and returns that view itself as the page key.
 */
package ru.sollenix.vocaberry.view.game.dialog.subscription;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import ru.sollenix.vocaberry.view.eventbus.ProFeatures;

/**
 * One page per pro feature, each the feature's own card view.
 */
public class LayoutPagerAdapter extends PagerAdapter {

    /**
     * Held by reference; changing it needs notifyDataSetChanged on the adapter.
     */
    private final List<ProFeatures> proFeatures;

    public LayoutPagerAdapter(List<ProFeatures> proFeatures) {
        this.proFeatures = proFeatures;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup view = proFeatures.get(position).getView(container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return proFeatures.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because the page key is the view.
        return view == object;
    }
}
