/*
 * Holds the reminder screen's check boxes, input fields, weekday labels and back row, each set
 * once by the constructor in the order the Impl subclass passes them. The static inflate and bind
 * methods all lead to inflateInternal or the base bind with activity_training_notification, and
 * those without a component use the default one.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Binding for activity_training_notification. It declares no variables; the activity wires the
 * check boxes, the weekday labels and the two fields itself.
 */
public abstract class ActivityTrainingNotificationBinding extends ViewDataBinding {
  /**
   * Found by id check_box_days_of_the_week, which is slot 4 in the Impl subclass's table. The
   * fields follow name order, not screen order.
   */
  @NonNull
  public final CheckBox checkBoxDaysOfTheWeek;

  @NonNull
  public final CheckBox checkBoxEveryDay;

  @NonNull
  public final CheckBox checkBoxNotStudy;

  /**
   * These two are the only editable inputs, from slots 16 and 17. The binding neither reads nor
   * writes their text.
   */
  @NonNull
  public final EditText etDaysWithoutLessons;

  @NonNull
  public final EditText etNotificationTime;

  /**
   * This is a LinearLayout in slot 1, not a button, and the binding sets no click handler on it,
   * so any handler must be attached directly.
   */
  @NonNull
  public final LinearLayout navigationBack;

  @NonNull
  public final TextView tvDaysOfWeek;

  @NonNull
  public final TextView tvEveryDay;

  /**
   * The seven weekday labels are plain TextViews with no selection state here. Their slots run
   * from tvMonday at 6 to tvSunday at 12.
   */
  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvNotStudy;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final TextView tvWithoutLessons;

  /**
   * Parameters are matched by position: the Impl subclass passes bindings[4], then bindings[2],
   * and so on. Reordering two parameters of the same type would still compile but swap the views,
   * for example tvMonday with tvTuesday.
   */
  protected ActivityTrainingNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxDaysOfTheWeek, CheckBox checkBoxEveryDay,
      CheckBox checkBoxNotStudy, EditText etDaysWithoutLessons, EditText etNotificationTime,
      LinearLayout navigationBack, TextView tvDaysOfWeek, TextView tvEveryDay, TextView tvFriday,
      TextView tvMonday, TextView tvNotStudy, TextView tvSaturday, TextView tvSunday,
      TextView tvThursday, TextView tvTuesday, TextView tvWednesday, TextView tvWithoutLessons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxDaysOfTheWeek = checkBoxDaysOfTheWeek;
    this.checkBoxEveryDay = checkBoxEveryDay;
    this.checkBoxNotStudy = checkBoxNotStudy;
    this.etDaysWithoutLessons = etDaysWithoutLessons;
    this.etNotificationTime = etNotificationTime;
    this.navigationBack = navigationBack;
    this.tvDaysOfWeek = tvDaysOfWeek;
    this.tvEveryDay = tvEveryDay;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvNotStudy = tvNotStudy;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
    this.tvWithoutLessons = tvWithoutLessons;
  }

  @NonNull
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root, which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTrainingNotificationBinding>inflateInternal(inflater, R.layout.activity_training_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not applied against
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrainingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTrainingNotificationBinding>inflateInternal(inflater, R.layout.activity_training_notification, null, false, component);
  }

  @NonNull
  public static ActivityTrainingNotificationBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_training_notification.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrainingNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTrainingNotificationBinding)bind(component, view, R.layout.activity_training_notification);
  }
}
