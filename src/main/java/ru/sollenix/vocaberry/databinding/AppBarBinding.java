/*
 * Typed handle on the app_bar layout, exposing its three views as final fields. The short inflate
 * and bind overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those overloads in turn call ViewDataBinding with R.layout.app_bar. Whichever
 * overload is used, the same constructor stores the title, background and PRO icon once.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding for the app_bar layout, which fragment_bottom_sheet_container includes. It declares no
 * variables; the container sets the title, background colour and PRO icon itself.
 */
public abstract class AppBarBinding extends ViewDataBinding {
  /**
   * Final and non-null once the constructor has run, so callers can read these views right after
   * inflate without null checks.
   */
  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final ConstraintLayout appbarBackground;

  @NonNull
  public final ImageView ivPro;

  /**
   * The subclass passes the views in the order title, background, PRO icon. _localFieldCount is
   * the number of observed fields, and the implementation passes zero.
   */
  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appBarTitle, ConstraintLayout appbarBackground, ImageView ivPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTitle = appBarTitle;
    this.appbarBackground = appbarBackground;
    this.ivPro = ivPro;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends its
    // layout parameters.
    return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, R.layout.app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<AppBarBinding>inflateInternal(inflater, R.layout.app_bar, null, false, component);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an app_bar layout so that the binding found for that layout id
    // has this type and the cast holds.
    return (AppBarBinding)bind(component, view, R.layout.app_bar);
  }
}
