/*
 * Concrete binding for activity_exercise_youtube. The public constructor has mapBindings walk the
 * inflated tree into an eight-slot array: the root goes to slot 0 and views with ids go to the
 * slots listed in sViewsWithIds. The cast entries are then handed to the base constructor. Dirty
 * flags only record that a rebind is pending; invalidateAll sets them and executeBindings clears
 * them, and no view is written because the layout has no binding expressions.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

import ru.sollenix.vocaberry.view.mainnew.fragments.exercise_youtube.YoutubePlayerViewModel;

public class ActivityExerciseYoutubeBindingImpl extends ActivityExerciseYoutubeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the slot that view gets in the bindings array, and the private
        // constructor's casts must match it; for example, slot 7 is cast to AppCompatTextView for
        // btnGotIt.
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(ru.sollenix.vocaberry.R.id.scroll_layout, 2);
        sViewsWithIds.put(ru.sollenix.vocaberry.R.id.youtubePlayer, 3);
        sViewsWithIds.put(ru.sollenix.vocaberry.R.id.linearLayoutCompat2, 4);
        sViewsWithIds.put(ru.sollenix.vocaberry.R.id.tvTitle, 5);
        sViewsWithIds.put(ru.sollenix.vocaberry.R.id.tvDescription, 6);
        sViewsWithIds.put(ru.sollenix.vocaberry.R.id.btnGotIt, 7);
    }

    public ActivityExerciseYoutubeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExerciseYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[3]
            );
        // mainContent is the root (slot 0). Its layout tag is cleared, then setRootTag stores this
        // binding on the root so later bind calls can find it.
        this.mainContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the single flag bit 0x2; hasPendingBindings returns true for any nonzero
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the model's leaves this false, telling the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 5 is the binding id of the "model" variable
        if (5 == variableId) {
            setModel((YoutubePlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable YoutubePlayerViewModel Model) {
        // Only stores the reference; it neither notifies observers nor requests a rebind.
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and field changes never mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because there are no expressions to apply to views.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
