/*
 * Declares the item binding for one section row in an additional course: final references to its
 * five views, plus two bindable values. These are the section model to display and the fragment
 * that handles clicks. A concrete subclass implements the two setters, which store the value and
 * schedule a rebind; the getters return whatever was last set, possibly null. The static inflate
 * and bind overloads go through the library with this layout's id, using the default component
 * when none is given.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment;
import ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel;
import ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar;

public abstract class ItemAdditionalSectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivSectionState;

  @NonNull
  public final PercentageProgressBar progressBar;

  @NonNull
  public final ConstraintLayout sectionContainer;

  @NonNull
  public final TextView tvItemSectionNum;

  @NonNull
  public final TextView tvItemSectionTitle;

  /**
   * Read when the row is clicked, not during binding, so a later setFragment changes which
   * fragment receives clicks without any view update.
   */
  @Bindable
  protected AdditionalSectionFragment mFragment;

  /**
   * Supplies the title, number and completion state of the row; when null, both texts are cleared
   * and the progress bar is shown instead of the state icon.
   */
  @Bindable
  protected AdditionalSectionItemModel mSection;

  protected ItemAdditionalSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivSectionState, PercentageProgressBar progressBar,
      ConstraintLayout sectionContainer, TextView tvItemSectionNum, TextView tvItemSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSectionState = ivSectionState;
    this.progressBar = progressBar;
    this.sectionContainer = sectionContainer;
    this.tvItemSectionNum = tvItemSectionNum;
    this.tvItemSectionTitle = tvItemSectionTitle;
  }

  /**
   * The implementation marks the fragment bit dirty and requests a rebind; null is accepted and
   * simply stops clicks from being forwarded.
   */
  public abstract void setFragment(@Nullable AdditionalSectionFragment fragment);

  @Nullable
  public AdditionalSectionFragment getFragment() {
    return mFragment;
  }

  /**
   * The implementation marks the section bit dirty, notifies property listeners and requests a
   * rebind, so the views change on the next executeBindings, not immediately.
   */
  public abstract void setSection(@Nullable AdditionalSectionItemModel section);

  @Nullable
  public AdditionalSectionItemModel getSection() {
    return mSection;
  }

  @NonNull
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null, and leaves the inflation
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_additional_section, viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdditionalSectionBinding>inflateInternal(inflater, R.layout.item_additional_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_additional_section, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemAdditionalSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned row is detached and its
    // root has no parent layout params.
    return ViewDataBinding.<ItemAdditionalSectionBinding>inflateInternal(inflater, R.layout.item_additional_section, null, false, component);
  }

  public static ItemAdditionalSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemAdditionalSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so the library can pick the matching binding for an existing view
    // before the cast.
    return (ItemAdditionalSectionBinding)bind(component, view, R.layout.item_additional_section);
  }
}
