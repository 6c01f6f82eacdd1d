/*
 * Thin wrapper over Resources that returns strings, colors, dimensions and string arrays by
 * resource id.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;

public class ResourcesUtils {
    private Resources resources;

    public ResourcesUtils(Resources resources) {
        this.resources = resources;
    }

    public List<String> getStringArray(int resId) {
        // Arrays.asList returns a fixed-size list backed by the array, so add and remove throw.
        return Arrays.asList(this.resources.getStringArray(resId));
    }

    public int getColor(int resId) {
        return resources.getColor(resId);
    }

    public String getString(int resId) {
        return resources.getString(resId);
    }

    public Float getDimension(int resId) {
        return resources.getDimension(resId);
    }

}
