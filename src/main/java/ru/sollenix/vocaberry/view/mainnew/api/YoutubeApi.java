/*
 * Retrofit declaration that requests the contentDetails part for one YouTube video id as an RxJava
 * Observable, with the key fixed in the path.
 */
package ru.sollenix.vocaberry.view.mainnew.api;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.sollenix.vocaberry.view.mainnew.models.api.YoutubeResponse;

public interface YoutubeApi {
    @GET("videos?part=contentDetails&key=YOUR_API_KEY")
    Observable<YoutubeResponse> getVideoInfo(@Query("id") String id);
}
