/*
 * Fills an exercise row: it shows the exercise name, description and progress, shows the YouTube
 * icon only for YouTube exercises, and sends row clicks to the fragment together with the current
 * exercise. setExercise and setFragment store the value, set dirty bit 0x1 or 0x2, and request a
 * rebind; invalidateAll sets 0x4. executeBindings takes and clears the bits under the lock. It
 * applies the exercise-driven views under mask 0x5 and the click listener under mask 0x4.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.generated.callback.OnClickListener;

public class ItemExerciseBindingImpl extends ItemExerciseBinding implements OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvExerciseDurationOrProgress, 5);
    sViewsWithIds.put(R.id.dotsViewTop, 6);
    sViewsWithIds.put(R.id.dotsViewBottom, 7);
    sViewsWithIds.put(R.id.percentageProgressBar, 8);
  }
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback15;

  // dirty flags
  private long mDirtyFlags = -1L;

  public ItemExerciseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine views in all: indices 0 to 4 are bound views and 5 to 8 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemExerciseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ru.sollenix.vocaberry.view.mainnew.ui.DotsView) bindings[7]
        , (ru.sollenix.vocaberry.view.mainnew.ui.DotsView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    // Only the five bound views are listed here; the id-only views at 5 to 8 are left as they are.
    this.exerciseContainer.setTag(null);
    this.itemStatus.setTag(null);
    this.ivYoutubeIcon.setTag(null);
    this.tvExerciseDescription.setTag(null);
    this.tvExerciseName.setTag(null);
    setRootTag(root);
    // listeners
    mCallback15 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies inside both masks (0x4 and 0x5), so a full invalidation re-attaches the
        // listener and reapplies every exercise view.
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
    // Variable id 4 is the exercise and 1 the fragment; any other id returns false.
    if (4 == variableId) {
      setExercise((ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel) variable);
    }
    else if (1 == variableId) {
      setFragment((ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setExercise(@Nullable ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel Exercise) {
    this.mExercise = Exercise;
    synchronized(this) {
        // Bit 0x1 is in mask 0x5, so the next pass rereads all four exercise values.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
        // No mask in executeBindings tests 0x2 on its own: the fragment is used only by the click
        // callback, which reads mFragment at the moment of the click.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags in one locked step keeps bits set by a concurrent setter for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String exerciseDescription = null;
    ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel exercise = mExercise;
    ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment fragment = mFragment;
    int visibilityIsYoutubeExerciseVisibleGone = 0;
    int exerciseExerciseProgress = 0;
    boolean exerciseIsYoutubeExercise = false;
    java.lang.String exerciseExerciseName = null;

    if ((dirtyFlags & 0x5L) != 0) {



    // A null exercise leaves the defaults: null texts, progress 0 and the icon GONE.
    if (exercise != null) {
      // read exercise.getExerciseDescription()
      exerciseDescription = exercise.getExerciseDescription();
      // read exercise.exerciseProgress
      exerciseExerciseProgress = exercise.getExerciseProgress();
      // read exercise.isYoutubeExercise
      exerciseIsYoutubeExercise = exercise.isYoutubeExercise();
      // read exercise.exerciseName
      exerciseExerciseName = exercise.getExerciseName();
    }
    if((dirtyFlags & 0x5L) != 0) {
      if(exerciseIsYoutubeExercise) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
    }


        // read exercise.isYoutubeExercise ? View.VISIBLE : View.GONE
        visibilityIsYoutubeExerciseVisibleGone = ((exerciseIsYoutubeExercise) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.exerciseContainer.setOnClickListener(mCallback15);
    }
    // Example: setExercise with a YouTube exercise of progress 40 gives flags 0x1; 0x1 & 0x5 is
    // non-zero, so itemStatus gets 40 through ExerciseBindingKt.setProgress, the icon becomes
    // VISIBLE and both text views are set. tvExerciseDurationOrProgress and the progress bar are
    // never touched here.
    if ((dirtyFlags & 0x5L) != 0) {

      ru.sollenix.vocaberry.view.mainnew.additional_courses.binding.ExerciseBindingKt.setProgress(this.itemStatus, exerciseExerciseProgress);
      this.ivYoutubeIcon.setVisibility(visibilityIsYoutubeExerciseVisibleGone);
      this.tvExerciseDescription.setText(exerciseDescription);
      this.tvExerciseName.setText(exerciseExerciseName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // exercise
    ru.sollenix.vocaberry.view.mainnew.models.view.ExerciseModel exercise = mExercise;
    // fragment
    ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.additional_exercise.AdditionalExerciseFragment fragment = mFragment;
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;



    // fragment != null
    fragmentJavaLangObjectNull = (fragment) != (null);
    // Only the fragment is checked; the exercise is passed on as read, which is null when none is
    // bound.
    if (fragmentJavaLangObjectNull) {


      fragment.onExerciseClick(exercise);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked because zero was passed to super, so field changes never
    // trigger a rebind.
    return false;
  }
}
