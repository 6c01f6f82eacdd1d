/*
 * Concrete binding for the YouTube exercise screen, which maps seven views at construction and
 * wires two click listeners to the fragment variable. The setters store a value, set a dirty bit
 * and request a rebind; executeBindings then reads the bits to decide what to refresh. Bit 0x1 is
 * exercise, 0x2 is fragment and 0x4 is a full invalidation. The listeners read mFragment only when
 * clicked, so changing the fragment alone updates no view. All reads and writes of mDirtyFlags
 * happen under synchronized(this).
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.generated.callback.OnClickListener;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment;
import ru.sollenix.vocaberry.view.mainnew.models.VideoExerciseModel;

public class FragmentExerciseYoutubeBindingImpl extends FragmentExerciseYoutubeBinding implements ru.sollenix.vocaberry.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        // Only the player and the container are found by id; slots 0 to 4 are views found through
        // tags and cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.youtubePlayer, 5);
        sViewsWithIds.put(R.id.linearLayoutCompat2, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to btnClose; built with source id 1, which _internalCallbackOnClick maps to
     * onBtnBackClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Attached to btnGotIt; built with source id 2, which _internalCallbackOnClick maps to
     * onClickGotIt.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public FragmentExerciseYoutubeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count: root 0, btnClose 1, tvTitle 2, tvDescription 3, btnGotIt 4,
        // player 5 and container 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExerciseYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable object is watched, so onFieldChange never starts a
        // rebind.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[5]
            );
        this.btnClose.setTag(null);
        this.btnGotIt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it makes the next pass both attach the
                // listeners and refresh the texts.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Ids 4 and 1 match the notifyPropertyChanged calls in setExercise and setFragment; a
        // value of the wrong type throws ClassCastException at the cast.
        if (4 == variableId) {
            setExercise((VideoExerciseModel) variable);
        }
        else if (1 == variableId) {
            setFragment((VideoFragment) variable);
        }
        else {
            // Unknown ids are reported as not set, so the caller can try another binding.
            variableSet = false;
        }
            return variableSet;
    }

    public void setExercise(@Nullable VideoExerciseModel Exercise) {
        this.mExercise = Exercise;
        synchronized(this) {
            // OR keeps bits set by earlier calls, so several setter calls before one pass are
            // handled together.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the exercise property changed, then schedules the
        // refresh.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setFragment(@Nullable VideoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // This bit is not checked in executeBindings; the click callbacks pick up the new
            // fragment when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.sollenix.vocaberry.view.mainnew.models.VideoExerciseModel exercise = mExercise;
        ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment fragment = mFragment;
        java.lang.String exerciseDescription = null;
        java.lang.String exerciseTitle = null;

        // 0x5 covers a new exercise (0x1) or a full invalidation (0x4). Example: after
        // setExercise, the flags are 0x1, and 0x1 & 0x5 is nonzero, so the texts are read.
        if ((dirtyFlags & 0x5L) != 0) {



                // If exercise is null, both strings stay null, and the views are cleared below.
                if (exercise != null) {
                    // read exercise.description
                    exerciseDescription = exercise.getDescription();
                    // read exercise.title
                    exerciseTitle = exercise.getTitle();
                }
        }
        // The listeners are fixed objects, so they are attached only on full invalidation; with
        // flags 0x1, 0x1 & 0x4 is 0 and this is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback9);
            this.btnGotIt.setOnClickListener(mCallback10);
        }
        // Applies the texts read above under the same 0x5 condition, so the title and description
        // are always updated together.
        if ((dirtyFlags & 0x5L) != 0) {

            this.tvDescription.setText(exerciseDescription);
            this.tvTitle.setText(exerciseTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with: 1 for btnClose and 2 for btnGotIt.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Without this null check, a click that arrives before setFragment or after
                // setFragment(null) would throw a NullPointerException.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onBtnBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.VideoFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                // Same null check as case 1, so onClickGotIt is skipped while no fragment is set.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onClickGotIt();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exercise
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
