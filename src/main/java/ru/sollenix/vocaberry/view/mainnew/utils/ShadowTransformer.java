/*
 * Scales cards in a ViewPager while the user swipes. The constructor registers this object as the
 * pager's page-change listener. onPageScrolled works out the leaving and the arriving card from
 * the direction the offset changes, and scales them in Y between 0.9 and 1. onPageSelected and
 * enableScaling reset all cards through setCurrentCardSize, so the chosen index gets full height
 * and the others 0.9, each animated by a ChangeBounds transition. No scaling happens until
 * enableScaling(true) sets mScalingEnabled.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import ru.sollenix.vocaberry.view.mainnew.adapters.CardAdapter;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;
    /**
     * Offset seen on the previous scroll callback. When it is higher than the current offset, the
     * swipe is heading toward the lower page index.
     */
    private float mLastOffset = 0;
    /**
     * Cleared by the first in-range scroll callback, which only resets the card sizes with index 0
     * as the full card.
     */
    private boolean isFirst = true;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        // Only the page-change listener is registered here; the transformPage method below has no
        // effect on pages.
        mViewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realCurrentPosition;
        int nextPosition;
        boolean onScrollRight = false;

        float scale;

        // Example: an offset that goes from 0.6 to 0.4 marks a rightward scroll, because during a
        // swipe position stays on the lower of the two pages.
        if (mLastOffset > positionOffset) {
            onScrollRight = true;
        }

        if (onScrollRight) {
            // Scrolling right, the card being left is the higher page position+1. Its scale is 1 -
            // offset, so an offset of 0.4 gives a scale of 0.6.
            realCurrentPosition = position + 1;
            nextPosition = position;
            scale = 1 - positionOffset;
        } else {
            // Scrolling left, the card being left is position and scale equals the offset, so
            // scale grows from 0 to 1 as the next page comes in.
            nextPosition = position + 1;
            realCurrentPosition = position;
            scale = positionOffset;
        }

        // Skips pairs that run past the last card, for example on the final page, where position+1
        // equals the item count.
        if (nextPosition > mAdapter.getItemCount() - 1
                || realCurrentPosition > mAdapter.getItemCount() - 1) {
            return;
        }

        if (isFirst) {
            isFirst = !isFirst;
            setCurrentCardSize(0);
            return;
        }

        mAdapter.getDefaultHeight();
        // v falls from 1 at scale 0 to 0.9 at scale 1. With scale 0.6, the current card gets 0.94
        // and the next card gets 0.96, so the two always add up to 1.9.
        float v = (1 - scale) * 0.1f + 0.9f;

        FrameLayout realCurrentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (realCurrentCard != null && mScalingEnabled) {
            realCurrentCard.setScaleY(v);
        }

        FrameLayout nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null && mScalingEnabled) {
            nextCard.setScaleY(0.9f + (0.1f * scale));
        }
        // Only reached by in-range, non-first callbacks, because both early returns above skip
        // this update.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int i) {
        setCurrentCardSize(i);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void enableScaling(boolean enable) {
        // Switching either way animates the current card back to a scale of 1 before the flag
        // changes.
        if (mScalingEnabled && !enable) {
            FrameLayout currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
            }
        } else if (!mScalingEnabled && enable) {
            FrameLayout currentCard = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                currentCard.animate().scaleY(1);
            }
        }

        mScalingEnabled = enable;
        // The sizes are then reset with index 0 as the full-height card.
        setCurrentCardSize(0);
    }

    /**
     * Gives a Y scale of 1 to the card whose list index equals i and 0.9 to every other non-null
     * card. Each change runs inside its own delayed ChangeBounds transition. With scaling
     * disabled, only the transitions are started.
     */
    private void setCurrentCardSize(int i) {
        int defaultHeight = mAdapter.getDefaultHeight();

        List<CardView> allViewCards = mAdapter.getAllViewCards();
        for (CardView cardView : allViewCards) {
            if (cardView == null) continue;
            ChangeBounds transition = new ChangeBounds();
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(transition);
            TransitionManager.beginDelayedTransition(cardView, transitionSet);

            // Using indexOf instead of a loop counter keeps the indices aligned with list
            // positions even though null entries are skipped.
            if (mAdapter.getAllViewCards().indexOf(cardView) == i) {
                if (mScalingEnabled) {
                    cardView.setScaleY(1f);
                }
            } else {

                if (mScalingEnabled) {
                    cardView.setScaleY(0.9f);
                }
            }
        }
    }
}
