package ru.sollenix.vocaberry.view.mainnew.models.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A Google Sheets "values" response: the cells of the range, row by row.
 */
public class SheetModel {
    @SerializedName("values")
    private List<List<String>> values;

    public List<List<String>> getValues() {
        return values;
    }
}
