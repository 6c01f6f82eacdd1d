package ru.sollenix.vocaberry.view.voting.interfaces;

import ru.sollenix.vocaberry.view.voting.models.Language;

/**
 * Receives the language picked in the list, with its id.
 */
public interface ILanguageSelection {
    void onSelection(int id, Language language);
}
