/*
 * Callback contract that hands an integer progress value to its implementer.
 */
package ru.sollenix.vocaberry.view.mainnew.fragments.lesson;

public interface IExamDiff {
    void onCallBack(Integer progress);
}
