/*
 * Creates one Cicerone per module instance and hands out its router and navigator holder. Commands
 * sent to that router reach whichever navigator is set on the same holder.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

/**
 * One app-wide Cicerone: its router and navigator holder.
 */
@Module
public class NavigationModule {
    /**
     * Both providers read from this one instance; that shared instance is what links router and
     * holder.
     */
    private final Cicerone<Router> cicerone = Cicerone.create();

    @Provides
    @Singleton
    NavigatorHolder provideNavigatorHolder() {
        return cicerone.getNavigatorHolder();
    }

    @Provides
    @Singleton
    Router provideRouter() {
        return cicerone.getRouter();
    }
}
