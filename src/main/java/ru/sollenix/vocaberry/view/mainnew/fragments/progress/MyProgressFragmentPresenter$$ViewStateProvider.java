/*
 * Supplies Moxy with a new ProgressView$$State, which records and replays ProgressView commands
 * for MyProgressFragmentPresenter.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class MyProgressFragmentPresenter$$ViewStateProvider extends ViewStateProvider {

	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ProgressView$$State();
	}

}
