/*
 * Hosts the lessons flow for one difficulty level. start puts the level into the launching intent,
 * providePresenter reads it back to build the NewLessonsPresenter, and back presses go to that
 * presenter.
 */
package ru.sollenix.vocaberry.view.mainnew.lessons;

import android.content.Context;
import android.content.Intent;

import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import ru.sollenix.vocaberry.view.mainnew.base.mvp.ActivityBase;

public class NewLessonsActivity extends ActivityBase {

    @InjectPresenter
    NewLessonsPresenter presenter;

    public static void start(Context context, int lessonsDifficultyLevel) {
        Intent intent = new Intent(context, NewLessonsActivity.class);
        intent.putExtra("LESSONS_DIFFICULTY_LEVEL", lessonsDifficultyLevel);
        context.startActivity(intent);
    }

    @ProvidePresenter
    NewLessonsPresenter providePresenter() {
        return new NewLessonsPresenter(getLessonDifficulty());
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter's router alone decides what back does.
        presenter.onBackPressed();
    }

    private int getLessonDifficulty() {
        // Falls back to level 1 when the activity was started without the extra, for example not
        // through start.
        return getIntent().getIntExtra("LESSONS_DIFFICULTY_LEVEL", 1);
    }

}
