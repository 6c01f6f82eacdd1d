package ru.sollenix.vocaberry.view.mainnew.base.mvp;

import moxy.MvpPresenter;

/**
 * Base of the screen presenters; the view type is one of the ViewBase screens.
 */
public abstract class PresenterBase<V extends ViewBase> extends MvpPresenter<V> {
}
