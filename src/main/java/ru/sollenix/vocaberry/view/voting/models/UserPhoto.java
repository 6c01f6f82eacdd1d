/*
 * Immutable pair of a photo URI and a delete flag, both set once in the constructor and returned
 * unchanged by the getters.
 */
package ru.sollenix.vocaberry.view.voting.models;

import android.net.Uri;

public class UserPhoto {

    private Uri userPhotoUri;
    private boolean isDeletePhoto;

    public UserPhoto(Uri userPhotoUri, boolean isDeletePhoto) {
        this.userPhotoUri = userPhotoUri;
        this.isDeletePhoto = isDeletePhoto;
    }

    public Uri getUserPhotoUri() {
        return userPhotoUri;
    }

    public boolean isDeletePhoto() {
        return isDeletePhoto;
    }
}
