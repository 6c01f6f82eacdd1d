/*
 * Builds the app-wide Dagger component once, from an AppModule wrapping the application. It hands
 * out a lessons subcomponent that is built lazily from the app component. That subcomponent lives
 * until releaseLessonsComponent drops it. The next getLessonsComponent then builds a fresh one, so
 * anything scoped to it is new after a release.
 */
package ru.sollenix.vocaberry.view.mainnew.di;

import ru.sollenix.vocaberry.App;
import ru.sollenix.vocaberry.view.mainnew.di.components.AppComponent;
import ru.sollenix.vocaberry.view.mainnew.di.components.DaggerAppComponent;
import ru.sollenix.vocaberry.view.mainnew.di.components.LessonsComponent;
import ru.sollenix.vocaberry.view.mainnew.di.modules.AppModule;
import ru.sollenix.vocaberry.view.mainnew.di.modules.LessonsModule;

/**
 * Owns the app component, and the lessons component built on demand until it is released.
 */
public class InjectionManager {
    private final AppComponent appComponent;
    private LessonsComponent lessonsComponent;

    public InjectionManager(App app) {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(app))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public LessonsComponent getLessonsComponent() {
        if (lessonsComponent == null) {
            // Built from appComponent, so lesson objects can use every app-level binding as well
            // as LessonsModule.
            lessonsComponent = appComponent.lessonsComponentBuilder()
                    .lessonsModule(new LessonsModule())
                    .build();
        }
        return lessonsComponent;
    }

    public void releaseLessonsComponent() {
        // Only drops the reference; objects that already hold the old component keep using it.
        lessonsComponent = null;
    }
}
