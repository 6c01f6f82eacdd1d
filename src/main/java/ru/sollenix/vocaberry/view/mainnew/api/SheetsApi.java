/*
 * Retrofit declaration that reads the How-it-works tab, cells A2 to K1000, of the spreadsheet with
 * the given id, sending the API key as a query parameter.
 */
package ru.sollenix.vocaberry.view.mainnew.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.sollenix.vocaberry.view.mainnew.models.api.SheetModel;

public interface SheetsApi {
    @GET("{id}/values/How-it-works!A2:K1000")
    Call<SheetModel> getEducationSpreadSheet(@Path("id") String id,
                                             @Query("key") String apiKey);
}
