/*
 * Concrete binding for the lesson screen. The constructor maps ten views, keeps eight privately,
 * passes the title and exercise list to the base class, and creates five click listeners, each
 * with a source id from 1 to 5. setFragment sets dirty bit 0x1, setCourse sets bit 0x2 and
 * invalidateAll sets bit 0x4. executeBindings fills the header from the course when 0x2 or 0x4 is
 * set, and attaches the listeners only on the full refresh 0x4. A click reaches
 * _internalCallbackOnClick, which reads the fragment at that moment and calls the method for the
 * source id.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.generated.callback.OnClickListener;

/**
 * Shows the lesson header and sends the button clicks to the fragment.
 */
public class FragmentAdditonalLessonsBindingImpl extends FragmentAdditonalLessonsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the exercise list lacks a binding expression, so it alone is listed, in slot 9; the
        // root and views 1 to 8 carry tags that mapBindings reads.
        sViewsWithIds.put(R.id.rv_exercises, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.ImageButton mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentAdditonalLessonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers slot 0 for the root through slot 9 for the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAdditonalLessonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the lesson title and slot 9 the list; these indices must agree with
        // sViewsWithIds and the casts below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView4 = (android.widget.ImageButton) bindings[4];
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView8 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8];
        // Clears the tags the bound views carried into mapBindings before setRootTag links the
        // root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        this.lessonTitle.setTag(null);
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.mboundView5.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Each listener calls _internalCallbackOnClick with its own id: 1 for onBtnBackClick, 2
        // for onRefreshClick, 3 for onBtnTonClick, 4 for onTitleClick, 5 for onFabClick.
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 5);
        // Runs after the listeners exist, because the binding pass that this refresh triggers
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh and is the only bit that makes executeBindings
                // attach the click listeners. The field starts with all bits set, and this
                // assignment narrows it to 0x4.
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
        // Id 1 sets the fragment and id 5 the course, matching the ids the setters notify; any
        // other id returns false. A value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setFragment((ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment) variable);
        }
        else if (5 == variableId) {
            setCourse((ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonFragmentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Fragment bit 0x1 is in neither mask that executeBindings tests, so a new fragment
            // triggers a rebind that updates no views; the listeners pick up mFragment when
            // clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setCourse(@Nullable ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonFragmentModel Course) {
        this.mCourse = Course;
        synchronized(this) {
            // Course bit 0x2, which falls inside the header mask 0x6.
            mDirtyFlags |= 0x2L;
        }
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
        java.lang.String courseTitle = null;
        java.lang.String courseLessonsNumText = null;
        java.lang.String coursePhotoPath = null;
        // Copied once so that the title, count text and photo come from the same model.
        ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonFragmentModel course = mCourse;

        // 0x6 is the course bit 0x2 plus the refresh bit 0x4. For example, after setCourse the
        // flags give 0x2 & 0x6 = 0x2 and the header updates, while after setFragment alone they
        // give 0x1 & 0x6 = 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (course != null) {
                    // read course.title
                    courseTitle = course.getTitle();
                    // read course.lessonsNumText
                    courseLessonsNumText = course.getLessonsNumText();
                    // read course.photoPath
                    coursePhotoPath = course.getPhotoPath();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // The title is written to two text views, lessonTitle and mboundView6; a null course
            // clears both and hands setPhoto a null path.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonTitle, courseTitle);
            ru.sollenix.vocaberry.view.mainnew.additional_courses.binding.Main_additional_bindingKt.setPhoto(this.mboundView5, coursePhotoPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, courseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, courseLessonsNumText);
        }
        // Listeners are attached only on a full refresh, which the constructor requests; they
        // never change, so they stay attached after that.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment
        ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = (fragment) != (null);

        // The fragment was read into a local above, so the null check and the call see the same
        // object even if setFragment runs concurrently. With no fragment set the click is ignored,
        // and an id outside 1 to 5 also does nothing.
        if (fragmentJavaLangObjectNull) {
            switch(sourceId) {
                case 1:
                    fragment.onBtnBackClick();
                    break;
                case 2:
                    fragment.onRefreshClick();
                    break;
                case 3:
                    fragment.onBtnTonClick();
                    break;
                case 4:
                    fragment.onTitleClick();
                    break;
                case 5:
                    fragment.onFabClick();
                    break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
