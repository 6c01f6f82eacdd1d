/*
 * Dagger-style members injector that fills CourseRepository's apiService, youtubeApi and context
 * fields from three providers. injectMembers calls get on each provider once per call, in the
 * order sheets API, YouTube API, then context. The static inject methods let a single field be set
 * directly. The fields are assigned directly rather than through setters, so they must stay
 * visible to this package.
 */
package ru.sollenix.vocaberry.repository;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;
import ru.sollenix.vocaberry.view.mainnew.api.YoutubeApi;

public final class CourseRepository_MembersInjector implements MembersInjector<CourseRepository> {
  private final Provider<SheetsApi> apiServiceProvider;

  private final Provider<YoutubeApi> youtubeApiProvider;

  private final Provider<Context> contextProvider;

  public CourseRepository_MembersInjector(Provider<SheetsApi> apiServiceProvider,
      Provider<YoutubeApi> youtubeApiProvider, Provider<Context> contextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.youtubeApiProvider = youtubeApiProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CourseRepository> create(Provider<SheetsApi> apiServiceProvider,
      Provider<YoutubeApi> youtubeApiProvider, Provider<Context> contextProvider) {
    return new CourseRepository_MembersInjector(apiServiceProvider, youtubeApiProvider, contextProvider);
  }

  /**
   * Each call asks the providers again, so whether instances are shared between repositories
   * depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(CourseRepository instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectYoutubeApi(instance, youtubeApiProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectApiService(CourseRepository instance, SheetsApi apiService) {
    instance.apiService = apiService;
  }

  public static void injectYoutubeApi(CourseRepository instance, YoutubeApi youtubeApi) {
    instance.youtubeApi = youtubeApi;
  }

  public static void injectContext(CourseRepository instance, Context context) {
    instance.context = context;
  }
}
