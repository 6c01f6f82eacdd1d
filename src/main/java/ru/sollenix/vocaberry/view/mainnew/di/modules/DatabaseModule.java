/*
 * Exposes CourseRepository.getInstance() for injection, and @Singleton makes the component keep
 * the first instance it gets.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.sollenix.vocaberry.repository.CourseRepository;

@Module
public class DatabaseModule {

    @Provides
    @Singleton
    CourseRepository provideCourseRepository() {
        return CourseRepository.getInstance();
    }
}
