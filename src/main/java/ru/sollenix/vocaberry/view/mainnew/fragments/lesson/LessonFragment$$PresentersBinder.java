/*
 * Tells the Moxy presenter framework how LessonFragment gets its presenter: the single field
 * descriptor returned here creates the presenter through the fragment's providePresenter and then
 * writes the result into the fragment's presenter field.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class LessonFragment$$PresentersBinder extends moxy.PresenterBinder<LessonFragment> {

  public LessonFragment$$PresentersBinder() {
    super();
  }

  @Override
  public List<PresenterField<? super LessonFragment>> getPresenterFields() {
    // Capacity 1 matches the single @InjectPresenter field declared in LessonFragment.
    List<PresenterField<? super LessonFragment>> list = new ArrayList<PresenterField<? super LessonFragment>>(1);
    list.add(new PresenterBinder());
    return list;
  }

  public class PresenterBinder extends PresenterField<LessonFragment> {
    public PresenterBinder() {
      super("presenter", null, LessonPresenter.class);
    }

    @Override
    public void bind(LessonFragment target, MvpPresenter presenter) {
      target.presenter = (LessonPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(LessonFragment target) {
      return target.providePresenter();
    }
  }
}
