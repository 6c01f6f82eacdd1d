/*
 * Copies the name, guid, tonality and lesson list of a SectionFromZero into a view object with
 * getters only. The public constructor reads each getter once and passes the values to the private
 * constructor that sets all fields.
 */
package ru.sollenix.vocaberry.view.mainnew.models;

import io.realm.RealmList;

import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;
import ru.sollenix.vocaberry.domain.firebase.SectionFromZero;

public class SectionFromZeroViewModel {


    private String sectionName;
    private String sectionGuid;
    private String sectionTonality;
    /**
     * Stores the list reference exactly as the constructor receives it; no copy is made here.
     */
    private RealmList<LessonFromZero> lessonsFromZero;

    /**
     * This package-private no-argument constructor leaves every field null.
     */
    SectionFromZeroViewModel() {
    }

    public SectionFromZeroViewModel(SectionFromZero sectionFromZero) {
        this(sectionFromZero.getSectionName(), sectionFromZero.getSectionGuid(), sectionFromZero.getSectionTonality(), sectionFromZero.getLessonsFromZero());
    }

    private SectionFromZeroViewModel(String sectionName, String sectionGuid, String sectionTonality, RealmList<LessonFromZero> lessonsFromZero) {
        this.sectionName = sectionName;
        this.sectionGuid = sectionGuid;
        this.sectionTonality = sectionTonality;
        this.lessonsFromZero = lessonsFromZero;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getSectionGuid() {
        return sectionGuid;
    }

    public String getSectionTonality() {
        return sectionTonality;
    }

    public RealmList<LessonFromZero> getLessonsFromZero() {
        return lessonsFromZero;
    }
}
