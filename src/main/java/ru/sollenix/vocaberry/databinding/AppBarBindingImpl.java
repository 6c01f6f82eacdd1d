/*
 * Concrete app bar binding. The public constructor collects the inflated views with mapBindings
 * into three slots and passes them to the base constructor. It then marks the binding dirty. The
 * layout binds no expressions, so setVariable, onFieldChange and executeBindings update no views;
 * only the dirty flag cycles from invalidateAll to executeBindings.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding of the included app bar. It has no variables, so binding only maps the views.
 */
public class AppBarBindingImpl extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the title goes to slot 1 and the PRO icon
        // to slot 2, and slot 0 is the root, which the constructor uses as the background.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_title, 1);
        sViewsWithIds.put(R.id.iv_pro, 2);
    }

    public AppBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the highest slot index, 2, plus one; a smaller count would leave no slot
        // for the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag the root carried into mapBindings, then setRootTag links the root view to
        // this binding.
        this.appbarBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit this binding uses; any nonzero value keeps hasPendingBindings
                // true until executeBindings runs. The field starts with all bits set, so the
                // binding counts as pending even before this call.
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
        // Accepts any variable id, stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a concurrent invalidateAll sets a
            // fresh bit for the next pass instead of being lost. The copied value goes unused
            // because no view is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
