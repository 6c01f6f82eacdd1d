/*
 * Connects clicks on the lesson difficulty container to the fragment's onTitleClick. setFragment
 * stores the fragment, sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. When
 * either bit is set, executeBindings points a cached OnClickListenerImpl at the current fragment
 * and installs it. When the fragment is null it installs no listener.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.sollenix.vocaberry.R;

public class ItemLessonDifficultyBindingImpl extends ItemLessonDifficultyBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // The text view has an id but no binding expression, so mapBindings finds it by id at index 1.
    sViewsWithIds.put(R.id.tvLessonDifficulty, 1);
  }
  // listeners
  private OnClickListenerImpl mFragmentOnTitleClickAndroidViewViewOnClickListener;

  // dirty flags
  private long mDirtyFlags = -1L;

  public ItemLessonDifficultyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views: the container at index 0 and the text view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemLessonDifficultyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.lessonDifficultyContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is inside mask 0x3, so a full invalidation reinstalls the listener.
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
    if (1 == variableId) {
      setFragment((ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OnClickListenerImpl fragmentOnTitleClickAndroidViewViewOnClickListener = null;
    ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment fragment = mFragment;
    // Example: setFragment(f) gives flags 0x1; 0x1 & 0x3 is non-zero, so the cached listener now
    // targets f and is set on the container. setFragment(null) leaves the local null, so
    // setOnClickListener(null) removes the listener.
    if ((dirtyFlags & 0x3L) != 0) {
    if (fragment != null) {
      // read fragment::onTitleClick
      fragmentOnTitleClickAndroidViewViewOnClickListener = mFragmentOnTitleClickAndroidViewViewOnClickListener;
      if (fragmentOnTitleClickAndroidViewViewOnClickListener == null) {
        fragmentOnTitleClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
        mFragmentOnTitleClickAndroidViewViewOnClickListener = fragmentOnTitleClickAndroidViewViewOnClickListener;
      }
      // setValue returns this for a non-null fragment, so the local keeps the cached listener.
      fragmentOnTitleClickAndroidViewViewOnClickListener = fragmentOnTitleClickAndroidViewViewOnClickListener.setValue(fragment);
    }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.lessonDifficultyContainer.setOnClickListener(fragmentOnTitleClickAndroidViewViewOnClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Forwards a click to the stored fragment's onTitleClick with the clicked view; value must be
   * set before a click arrives.
   */
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment value;
        public OnClickListenerImpl setValue(ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment value) {
            this.value = value;
            // Returns null for a null fragment, so a caller that installs the result gets no
            // listener rather than one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTitleClick(view); 
        }
    }

}
