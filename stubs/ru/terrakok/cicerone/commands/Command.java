// Stand-in for Cicerone 5 (ru.terrakok.cicerone.commands.Command): one navigation step.
package ru.terrakok.cicerone.commands;

public interface Command {
}
