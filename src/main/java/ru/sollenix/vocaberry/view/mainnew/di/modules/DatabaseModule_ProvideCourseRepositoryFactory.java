/*
 * Supplies a CourseRepository by calling DatabaseModule.provideCourseRepository, which returns
 * CourseRepository.getInstance(). get, provideInstance and proxyProvideCourseRepository form a
 * straight chain with no other inputs. The final step rejects a null repository. This factory
 * calls the module again on every get.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.sollenix.vocaberry.repository.CourseRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DatabaseModule_ProvideCourseRepositoryFactory implements Factory<CourseRepository> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideCourseRepositoryFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CourseRepository get() {
    return provideInstance(module);
  }

  public static CourseRepository provideInstance(DatabaseModule module) {
    return proxyProvideCourseRepository(module);
  }

  public static DatabaseModule_ProvideCourseRepositoryFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideCourseRepositoryFactory(module);
  }

  public static CourseRepository proxyProvideCourseRepository(DatabaseModule instance) {
    // A null repository from getInstance makes this throw a NullPointerException with the given
    // message.
    return Preconditions.checkNotNull(instance.provideCourseRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
