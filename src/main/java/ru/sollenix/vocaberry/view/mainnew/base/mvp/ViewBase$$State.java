package ru.sollenix.vocaberry.view.mainnew.base.mvp;

import moxy.viewstate.MvpViewState;

/**
 * ViewBase declares no commands, so this state only keeps the attached views for Moxy.
 */
public class ViewBase$$State extends MvpViewState<ViewBase> implements ViewBase {
}
