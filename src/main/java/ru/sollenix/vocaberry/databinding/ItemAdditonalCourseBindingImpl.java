/*
 * Binds one lesson row: it shows the lesson's title and video-and-exercise count, shows the pro
 * button only when the lesson is locked, and sends clicks on the row and on that button to the
 * fragment. setFragment and setLesson store the value, set dirty bit 0x1 or 0x2, and request a
 * rebind; invalidateAll sets 0x4. executeBindings takes and clears those bits under the object
 * lock and updates only the views whose bits are set. The two click listeners are created once and
 * call back into _internalCallbackOnClick with a source id.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.vocaberry.generated.callback.OnClickListener;

public class ItemAdditonalCourseBindingImpl extends ItemAdditonalCourseBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;

  // dirty flags
  private long mDirtyFlags = -1L;

  public ItemAdditonalCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's four bound views at indices 0 to 3; there are no id-only
    // views, so sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemAdditonalCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.buttonPro.setTag(null);
    this.itemHomeContentNum.setTag(null);
    this.itemHomeTitle.setTag(null);
    this.lessonContainer.setTag(null);
    setRootTag(root);
    // listeners
    mCallback7 = new OnClickListener(this, 2);
    mCallback6 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls in both masks tested in executeBindings (0x6 and 0x4), so it forces the
        // listeners and the lesson views to be applied.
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
    // Id 1 is the fragment and 3 the lesson; any other id returns false.
    if (1 == variableId) {
      setFragment((ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCourseFragment) variable);
    }
    else if (3 == variableId) {
      setLesson((ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCourseFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
        // No view shows fragment data, so bit 0x1 is never tested on its own; the click callbacks
        // read mFragment at the moment of the click.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setLesson(@Nullable ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonItemModel Lesson) {
    this.mLesson = Lesson;
    synchronized(this) {
        // 0x2 is in mask 0x6 but not in 0x4, so the next pass refreshes the texts and pro-button
        // visibility without re-attaching the listeners.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags in one locked step keeps any bit set by a setter during this
    // pass for a later rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCourseFragment fragment = mFragment;
    ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonItemModel lesson = mLesson;

    int lessonProPromoVisibility = 0;
    boolean lessonIsPro = false;
    java.lang.String stringValueOfLessonNumVideoAndExercisesAndroidStringLessonExerciseCountInApp = null;
    java.lang.String lessonTitle = null;

    if ((dirtyFlags & 0x6L) != 0) {



    if (lesson != null) {
      // read lesson.title
      lessonTitle = lesson.getTitle();
      // read lesson.isLocked
      lessonIsPro = lesson.isLocked();
      // read lesson.numVideoAndExercises
      stringValueOfLessonNumVideoAndExercisesAndroidStringLessonExerciseCountInApp = lesson.getNumVideoAndExercises();
    }
    if((dirtyFlags & 0x6L) != 0) {
      if(lessonIsPro) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
    }


        // read lesson.isLocked ? View.VISIBLE : View.GONE
        lessonProPromoVisibility = ((lessonIsPro) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Example: setLesson with a locked lesson gives flags 0x2; 0x2 & 0x6 is non-zero, so buttonPro
    // becomes VISIBLE and isLockedTitle gets true. An unlocked or null lesson gives GONE and
    // false.
    if ((dirtyFlags & 0x6L) != 0) {

      this.buttonPro.setVisibility(lessonProPromoVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemHomeContentNum, stringValueOfLessonNumVideoAndExercisesAndroidStringLessonExerciseCountInApp);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemHomeTitle, lessonTitle);
      ru.sollenix.vocaberry.view.mainnew.additional_courses.binding.Main_additional_bindingKt.isLockedTitle(this.itemHomeTitle, lessonIsPro);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.buttonPro.setOnClickListener(mCallback7);
      this.lessonContainer.setOnClickListener(mCallback6);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    ru.sollenix.vocaberry.view.mainnew.additional_courses.AdditionalCourseFragment fragment = mFragment;
    // lesson
    ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalLessonItemModel lesson = mLesson;


    // Case 1 (lessonContainer) needs both the fragment and the lesson and passes the lesson's
    // current title. Case 2 (buttonPro) needs only the fragment. Any other id does nothing.
    switch(sourceId) {
      case 1: {
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull && lesson != null) {
          // read lesson.title
          java.lang.String stringValueOfLessonTitle = lesson.getTitle();

          fragment.onClick(stringValueOfLessonTitle);
        }
        break;
      }
      case 2: {
        // fragment != null
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
          fragment.onProClick();
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
