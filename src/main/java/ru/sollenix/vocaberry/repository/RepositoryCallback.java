/*
 * Callback pair through which FirebaseRepository.fetchCourse reports either the loaded course or a
 * database cancellation with its code, message and details.
 */
package ru.sollenix.vocaberry.repository;

import ru.sollenix.vocaberry.domain.firebase.FbCourse;

public interface RepositoryCallback {
    void complete(FbCourse value);

    void cancelled(int databaseError, String message, String details);
}
