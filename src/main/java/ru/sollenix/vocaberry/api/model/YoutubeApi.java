package ru.sollenix.vocaberry.api.model;

/**
 * Retrofit interface of the YouTube search endpoint built by YoutubePresenter. No request is
 * made through it yet.
 */
public interface YoutubeApi {
}
