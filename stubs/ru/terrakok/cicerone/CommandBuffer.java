// Stand-in for Cicerone 5 (ru.terrakok.cicerone.CommandBuffer): keeps commands while no Navigator is set.
package ru.terrakok.cicerone;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.commands.Command;

class CommandBuffer implements NavigatorHolder {
    private Navigator navigator;
    private final List<Command[]> pending = new ArrayList<>();

    @Override
    public synchronized void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (this.navigator != null && !pending.isEmpty()) {
            this.navigator.applyCommands(pending.remove(0));
        }
    }

    @Override
    public synchronized void removeNavigator() {
        navigator = null;
    }

    synchronized void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
