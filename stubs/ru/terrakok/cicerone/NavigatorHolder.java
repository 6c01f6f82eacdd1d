// Stand-in for Cicerone 5 (ru.terrakok.cicerone.NavigatorHolder): attaches and detaches the active Navigator.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
