/*
 * Immutable pair that passes a list of exercise models and a separate next exercise model
 * together; both references are stored as given, so the list is shared with the caller.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view;

import java.util.List;

public class ExerciseViewModelHolder {
    private final List<ExerciseModel> exerciseModelList;
    private final ExerciseModel nextExerciseModel;

    public ExerciseViewModelHolder(List<ExerciseModel> exerciseModelList, ExerciseModel nextExerciseModel) {
        this.exerciseModelList = exerciseModelList;
        this.nextExerciseModel = nextExerciseModel;
    }

    public List<ExerciseModel> getExerciseModelList() {
        return exerciseModelList;
    }

    public ExerciseModel getNextExerciseModel() {
        return nextExerciseModel;
    }
}
