/*
 * Tells Moxy how to fill MyProgressFragment's presenter field. getPresenterFields returns one
 * entry, which creates a MyProgressFragmentPresenter when none exists yet and then writes it into
 * the fragment.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpPresenter;
import moxy.presenter.PresenterField;

public class MyProgressFragment$$PresentersBinder extends moxy.PresenterBinder<MyProgressFragment> {
    @Override
    public List<PresenterField<? super MyProgressFragment>> getPresenterFields() {
        List<PresenterField<? super MyProgressFragment>> list = new ArrayList<>(1);
        list.add(new PresenterBinder());
        return list;
    }

    public class PresenterBinder extends PresenterField<MyProgressFragment> {
        public PresenterBinder() {
            super("presenter", null, MyProgressFragmentPresenter.class);
        }

        @Override
        public void bind(MyProgressFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter came from providePresenter below. The field is
            // package-private, so this class in the same package can set it.
            target.presenter = (MyProgressFragmentPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MyProgressFragment target) {
            return new MyProgressFragmentPresenter();
        }
    }
}
