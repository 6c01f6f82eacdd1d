/*
 * Callback that receives either a loaded FbCourse or a cancellation code, details and message.
 */
package ru.sollenix.vocaberry.repository;

import ru.sollenix.vocaberry.domain.firebase.FbCourse;

public interface FirebaseCallback {

    void complete(FbCourse course);

    void cancelled(int code, String details, String message);
}
