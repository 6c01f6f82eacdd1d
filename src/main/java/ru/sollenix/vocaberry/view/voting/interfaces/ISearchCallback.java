/*
 * Callback reporting whether a search found a match or none.
 */
package ru.sollenix.vocaberry.view.voting.interfaces;

public interface ISearchCallback {
    void found();
    void notFound();
}
