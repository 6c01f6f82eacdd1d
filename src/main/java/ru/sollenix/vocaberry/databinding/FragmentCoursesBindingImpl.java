/*
 * Concrete binding for the courses screen, which fills a 22-slot array with mapBindings at
 * construction and passes each slot to the base constructor. Slots 0 to 4 hold the tagged views
 * (the root frame and four cards), and slots 5 to 21 hold the views found by id through
 * sViewsWithIds. The layout has no variables and no observables, so the single dirty bit 0x1 only
 * records that an invalidation happened. executeBindings just clears it.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

public class FragmentCoursesBindingImpl extends FragmentCoursesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        // Each id maps to its slot; the numbers must agree with the casts in the private
        // constructor. For example, R.id.cardMarket goes to slot 13, which becomes cardMarket.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_container, 5);
        sViewsWithIds.put(R.id.ivHowItWorks, 6);
        sViewsWithIds.put(R.id.ivEducationFromZero, 7);
        sViewsWithIds.put(R.id.rv_additional_lessons, 8);
        sViewsWithIds.put(R.id.linear_container2, 9);
        sViewsWithIds.put(R.id.ivChallenge, 10);
        sViewsWithIds.put(R.id.ivVoice, 11);
        sViewsWithIds.put(R.id.linear_container3, 12);
        sViewsWithIds.put(R.id.cardMarket, 13);
        sViewsWithIds.put(R.id.ivMarket, 14);
        sViewsWithIds.put(R.id.cardOwnCourse, 15);
        sViewsWithIds.put(R.id.linear_container4, 16);
        sViewsWithIds.put(R.id.tv_get_started, 17);
        sViewsWithIds.put(R.id.tv_lesson, 18);
        sViewsWithIds.put(R.id.tv_additional_lessons, 19);
        sViewsWithIds.put(R.id.tv_various, 20);
        sViewsWithIds.put(R.id.rv_lesson, 21);
    }

    public FragmentCoursesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 is the array size: five tagged views in slots 0 to 4 plus the seventeen mapped
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // cardChallenge comes from slot 3 and cardHowItWorks from slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            );
        // Only the five views found through tags get their tags cleared, so the tags do not stay
        // on the views after mapBindings has read them.
        this.cardChallenge.setTag(null);
        this.cardEducationFromZero.setTag(null);
        this.cardHowItWorks.setTag(null);
        this.cardVoice.setTag(null);
        this.frameRoot.setTag(null);
        // Stores this binding on the root view, so a later bind call on that root can find the
        // existing binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, which keeps hasPendingBindings true until the next
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // Returns true for any id and stores nothing, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the switch has no cases and every change notification returns
        // false, so none triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock; with nothing to bind, clearing them is
            // the only effect of the pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
