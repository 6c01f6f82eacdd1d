/*
 * All seventeen views that have ids are located through the id table and passed to the base
 * fields, while the root LinearLayout is kept only in mboundView0. There are no variables or
 * observed fields, so the dirty bits serve only the base class's rebind cycle and executeBindings
 * changes no view.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding of the reminder settings screen. It has no variables.
 */
public class ActivityTrainingNotificationBindingImpl extends ActivityTrainingNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot. For example, et_notification_time maps to 17, which the
        // constructor casts to EditText and passes as etNotificationTime. A new view needs a fresh
        // slot here and a larger count below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_back, 1);
        sViewsWithIds.put(R.id.check_box_every_day, 2);
        sViewsWithIds.put(R.id.tv_every_day, 3);
        sViewsWithIds.put(R.id.check_box_days_of_the_week, 4);
        sViewsWithIds.put(R.id.tv_days_of_week, 5);
        sViewsWithIds.put(R.id.tv_monday, 6);
        sViewsWithIds.put(R.id.tv_tuesday, 7);
        sViewsWithIds.put(R.id.tv_wednesday, 8);
        sViewsWithIds.put(R.id.tv_thursday, 9);
        sViewsWithIds.put(R.id.tv_friday, 10);
        sViewsWithIds.put(R.id.tv_saturday, 11);
        sViewsWithIds.put(R.id.tv_sunday, 12);
        sViewsWithIds.put(R.id.check_box_not_study, 13);
        sViewsWithIds.put(R.id.tv_not_study, 14);
        sViewsWithIds.put(R.id.tv_without_lessons, 15);
        sViewsWithIds.put(R.id.et_days_without_lessons, 16);
        sViewsWithIds.put(R.id.et_notification_time, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTrainingNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is slot 17 plus one, with slot 0 holding the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTrainingNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots. The casts must match the base constructor's parameter order and
        // types.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        // The root has no id entry; it comes from slot 0 and is not exposed through the base
        // class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit, so hasPendingBindings reports true until the next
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
        boolean variableSet = true;
            // Nothing is stored, and the result is true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock ends the pending state, and no view is touched
            // afterwards.
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
