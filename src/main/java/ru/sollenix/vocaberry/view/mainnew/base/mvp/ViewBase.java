/*
 * Common marker for this app's MVP views, adding nothing to Moxy's MvpView, which lets
 * ActivityBase act as a view.
 */
package ru.sollenix.vocaberry.view.mainnew.base.mvp;

import moxy.MvpView;

public interface ViewBase extends MvpView {
}
