/*
 * Gives LessonPresenter a new LessonView$$State, the view state through which Moxy passes the
 * presenter's view commands on to LessonFragment.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class LessonPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new LessonView$$State();
  }
}
