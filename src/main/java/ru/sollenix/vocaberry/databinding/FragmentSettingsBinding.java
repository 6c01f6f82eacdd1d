/*
 * Typed handle on fragment_settings, holding ten views as final fields. They are six row
 * containers, three text views for the app language, songs language and version, and the version
 * panel. The constructor stores them in the order the subclass passes them. The inflate and bind
 * methods create or attach the binding for R.layout.fragment_settings, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding for fragment_settings. It declares no variables; the fragment sets the texts and the
 * click handlers of the rows.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * Each row is final and non-null once constructed, so it can be read straight after inflate.
   */
  @NonNull
  public final LinearLayout settingsAppLanguage;

  @NonNull
  public final LinearLayout settingsGooglePolicy;

  @NonNull
  public final LinearLayout settingsPurchaseAll;

  @NonNull
  public final LinearLayout settingsSongsLanguage;

  @NonNull
  public final LinearLayout settingsSuggestSong;

  @NonNull
  public final LinearLayout settingsYoutubePolicy;

  /**
   * These text views stay as they are in the layout until a caller writes them, since the binding
   * has no pass that updates them.
   */
  @NonNull
  public final TextView tvAppLanguage;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvSongsLanguage;

  @NonNull
  public final LinearLayout versionPanel;

  /**
   * The ten views must arrive in this parameter order; two views of the same type passed in
   * swapped order would still compile but bind the wrong row.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout settingsAppLanguage, LinearLayout settingsGooglePolicy,
      LinearLayout settingsPurchaseAll, LinearLayout settingsSongsLanguage,
      LinearLayout settingsSuggestSong, LinearLayout settingsYoutubePolicy, TextView tvAppLanguage,
      TextView tvAppVersion, TextView tvSongsLanguage, LinearLayout versionPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsAppLanguage = settingsAppLanguage;
    this.settingsGooglePolicy = settingsGooglePolicy;
    this.settingsPurchaseAll = settingsPurchaseAll;
    this.settingsSongsLanguage = settingsSongsLanguage;
    this.settingsSuggestSong = settingsSuggestSong;
    this.settingsYoutubePolicy = settingsYoutubePolicy;
    this.tvAppLanguage = tvAppLanguage;
    this.tvAppVersion = tvAppVersion;
    this.tvSongsLanguage = tvSongsLanguage;
    this.versionPanel = versionPanel;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root view is added to root; the layout id selects this binding
    // class.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_settings for the cast to hold.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
