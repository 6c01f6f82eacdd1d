/*
 * Connects an AddCourseDialog to its layout: it finds the code field and three buttons by id,
 * stores the field on the target, and routes each button to its handler through a debouncing click
 * listener. Every lookup is required, so the source view must contain all four ids. unbind
 * reverses this work exactly once.
 */
package ru.sollenix.vocaberry.view.main.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class AddCourseDialog_ViewBinding implements Unbinder {
  private AddCourseDialog target;

  /**
   * Button views are kept only so unbind can detach their listeners.
   */
  private View btnAddView;

  private View btnEmailView;

  private View closeView;

  public AddCourseDialog_ViewBinding(final AddCourseDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if the id is missing or the view has another type.
    target.etLessonCode = Utils.findRequiredViewAsType(source, R.id.etLessonCode, "field 'etLessonCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onConfirmButtonClick'");
    btnAddView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmButtonClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "method 'onViewClicked'");
    btnEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCourseDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLessonCode = null;

    // Detaching the listeners stops the button views from holding the dialog.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnEmailView.setOnClickListener(null);
    btnEmailView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
