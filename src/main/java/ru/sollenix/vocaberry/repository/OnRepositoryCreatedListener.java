/*
 * Single-method callback for being told that a repository has been created; it carries no data.
 */
package ru.sollenix.vocaberry.repository;

public interface OnRepositoryCreatedListener {
    void onRepositoryCreated();
}
