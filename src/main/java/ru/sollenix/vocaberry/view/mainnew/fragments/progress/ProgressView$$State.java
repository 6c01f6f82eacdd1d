/*
 * Stands between the presenter and the fragment. Each ProgressView call is wrapped in a command
 * object that stores its arguments, passed to the command queue, and forwarded to every attached
 * view. When no view is attached, the call stops after queuing, so the stored command can be
 * applied later to a view that attaches. Each command's strategy class decides whether it stays in
 * the queue after it runs.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.progress;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.sollenix.vocaberry.view.mainnew.models.AllExerciseStatistic;

@SuppressWarnings("ParameterCanBeLocal")
public class ProgressView$$State extends MvpViewState<ProgressView> implements ProgressView {

	@Override
	public void showLastLesson(String lastLesson) {
		ShowLastLessonCommand showLastLessonCommand = new ShowLastLessonCommand(lastLesson);
		// beforeApply runs before the attached-view check, so the command is recorded even when no
		// view is present.
		viewCommands.beforeApply(showLastLessonCommand);

		if (hasNotView()) {
			return;
		}

		for (ProgressView v : views) {
			v.showLastLesson(lastLesson);
		}

		// afterApply lets the strategy act once the views have received the call. It is skipped on
		// the early return above.
		viewCommands.afterApply(showLastLessonCommand);
	}

	public class ShowLastLessonCommand extends ViewCommand<ProgressView> {
		public final String lastLesson;


		ShowLastLessonCommand(String lastLesson) {
			super("showLastLesson", AddToEndStrategy.class);
			// The argument is kept so that apply can repeat the exact call on a view that attaches
			// later.
			this.lastLesson = lastLesson;
		}

		@Override
		public void apply(ProgressView mvpView) {
			mvpView.showLastLesson(lastLesson);
		}
	}

	@Override
	public void navigateToEducationActivity() {
		NavigateToEducationActivityCommand navigateToEducationActivityCommand = new NavigateToEducationActivityCommand();
		viewCommands.beforeApply(navigateToEducationActivityCommand);

		if (hasNotView()) {
			return;
		}

		for (ProgressView v : views) {
			v.navigateToEducationActivity();
		}

		viewCommands.afterApply(navigateToEducationActivityCommand);
	}

	public class NavigateToEducationActivityCommand extends ViewCommand<ProgressView> {
		NavigateToEducationActivityCommand() {
			super("navigateToEducationActivity", OneExecutionStateStrategy.class);
		}

		@Override
		public void apply(ProgressView mvpView) {
			mvpView.navigateToEducationActivity();
		}
	}

	@Override
	public void showStatistics(AllExerciseStatistic statistic) {
		ShowStatisticsCommand showStatisticsCommand = new ShowStatisticsCommand(statistic);
		viewCommands.beforeApply(showStatisticsCommand);

		if (hasNotView()) {
			return;
		}

		for (ProgressView v : views) {
			v.showStatistics(statistic);
		}

		viewCommands.afterApply(showStatisticsCommand);
	}

	public class ShowStatisticsCommand extends ViewCommand<ProgressView> {
		public final AllExerciseStatistic statistic;


		ShowStatisticsCommand(AllExerciseStatistic statistic) {
			// showStatistics and hideStatistics both use AddToEndStrategy. A view that attaches
			// later therefore receives both in the order they were issued, and the last one
			// decides which panel is visible.
			super("showStatistics", AddToEndStrategy.class);
			this.statistic = statistic;
		}

		@Override
		public void apply(ProgressView mvpView) {
			mvpView.showStatistics(statistic);
		}
	}

	@Override
	public void hideStatistics() {
		HideStatisticsCommand hideStatisticsCommand = new HideStatisticsCommand();
		viewCommands.beforeApply(hideStatisticsCommand);

		if (hasNotView()) {
			return;
		}

		for (ProgressView v : views) {
			v.hideStatistics();
		}

		viewCommands.afterApply(hideStatisticsCommand);
	}

	public class HideStatisticsCommand extends ViewCommand<ProgressView> {
		HideStatisticsCommand() {
			super("hideStatistics", AddToEndStrategy.class);
		}

		@Override
		public void apply(ProgressView mvpView) {
			mvpView.hideStatistics();
		}
	}
}
