/*
 * Holds the list of lesson difficulty models and builds the rounded background drawable for a
 * difficulty item. The corner radius is converted through DensityUtils and the colors are read
 * through ResourcesUtils.
 */
package ru.sollenix.vocaberry.view.mainnew.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

import ru.sollenix.vocaberry.R;

public class LessonsDifficultyUtils {
    /**
     * Fully qualified because this package's own LessonDifficulty annotation would otherwise
     * shadow the model type.
     */
    private final List<ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty> difficulties;
    private final ResourcesUtils resourcesUtils;
    private final DensityUtils densityUtils;

    public LessonsDifficultyUtils(List<ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty> difficulties,
                                  ResourcesUtils resourcesUtils,
                                  DensityUtils densityUtils) {
        this.difficulties = difficulties;
        this.resourcesUtils = resourcesUtils;
        this.densityUtils = densityUtils;
    }

    public List<ru.sollenix.vocaberry.view.mainnew.models.LessonDifficulty> getLessonsDifficulties() {
        // Returns the same list that was passed to the constructor, not a copy.
        return difficulties;
    }

    public Drawable getBackgroundDrawableForLessonDifficulty(boolean selected) {
        // Each call returns its own new drawable instance. The 12 dp radius becomes 24 px at
        // density 2.0.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(densityUtils.convertDpToPixels(12));
        shape.setColor(selected ?
                resourcesUtils.getColor(R.color.colorLessonDifficultySelected) :
                resourcesUtils.getColor(R.color.colorLessonDifficultyUnselected));
        return shape;
    }
}
