// Stand-in for Cicerone 5 (ru.terrakok.cicerone.Navigator): applies navigation commands to a screen host.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
