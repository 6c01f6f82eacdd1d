/*
 * Maps the lesson card's views into the LessonItemBinding fields and keeps the rebind flags for a
 * layout without expressions. mapBindings fills a 4-slot array from the inflated card. The private
 * constructor then casts the slots into the superclass fields. Unlike the screen bindings, the
 * root ConstraintLayout at slot 0 becomes the public containerView field and not a private one.
 * mDirtyFlags is shared under the object's lock by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding of a lesson card. It has no variables; LessonsAdapter fills the views.
 */
public class LessonItemBindingImpl extends LessonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these three ids take slots 1 to 3 and mapBindings needs 4 slots.
        sViewsWithIds.put(R.id.iv_artist, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_lessons_count, 3);
    }

    public LessonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LessonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the ids alphabetically: the root, iv_artist (1), tv_lessons_count (3),
        // tv_title (2).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root is reached through containerView because it is stored in the superclass field.
        this.containerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer value with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts any id without storing anything; the adapter fills the views directly.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flags, which makes hasPendingBindings return false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
