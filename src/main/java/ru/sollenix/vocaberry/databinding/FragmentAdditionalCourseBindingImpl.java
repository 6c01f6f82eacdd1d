/*
 * Concrete binding for the course screen. The constructor maps six views, keeps the root, photo
 * and title views privately and passes the other three to the base class. setCourse, or
 * setVariable with id 5, stores the model, sets dirty bit 0x1 and requests a rebind; invalidateAll
 * sets bit 0x2 instead. executeBindings then reads photoPath and title from the model and writes
 * them to the image and text views. Both bits lead to the same update, so one pass covers a new
 * model and a full refresh alike.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Shows the photo and title of the course in the header.
 */
public class FragmentAdditionalCourseBindingImpl extends FragmentAdditionalCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lists only the views without binding expressions, which take slots 3 to 5; mapBindings
        // finds slots 0 to 2 (the root, image and title text) through their tags.
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.rv_home_work_items, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentAdditionalCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers slot indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionalCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags the bound views carried into mapBindings before setRootTag links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit. It is separate from the course bit 0x1, but
                // executeBindings tests both together with the mask 0x3. The field starts with all
                // bits set, so any mask test passes until this assignment narrows it.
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
        boolean variableSet = true;
        // Accepts only id 5, the id setCourse notifies; any other id returns false and changes
        // nothing. A value of another type throws ClassCastException at the cast.
        if (5 == variableId) {
            setCourse((ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCourse(@Nullable ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonMainModel Course) {
        this.mCourse = Course;
        synchronized(this) {
            // The OR sets the course bit and keeps a pending refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 5 changed; the views
        // themselves change only on the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both start as null, so a null course clears the title and hands setPhoto a null path.
        java.lang.String coursePhotoPath = null;
        java.lang.String courseTitle = null;
        // Reads the field once so that the path and title below come from the same model even if
        // setCourse runs meanwhile.
        ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonMainModel course = mCourse;

        // 0x3 is the course bit 0x1 plus the refresh bit 0x2; for example, flags 0x1 after
        // setCourse give 0x1 & 0x3 = 0x1, so the header is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                if (course != null) {
                    // read course.photoPath
                    coursePhotoPath = course.getPhotoPath();
                    // read course.title
                    courseTitle = course.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The photo goes through the project's setPhoto adapter and the title through the
            // standard TextView adapter.
            ru.sollenix.vocaberry.view.mainnew.additional_courses.binding.Main_additional_bindingKt.setPhoto(this.mboundView1, coursePhotoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, courseTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
