/*
 * Realm-persisted, serializable course keyed by its name, holding the list of SectionFromZero
 * entries that make it up.
 */
package ru.sollenix.vocaberry.domain.firebase;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class CourseFromZero extends RealmObject  implements Serializable {
    @PrimaryKey
    private String courseFromZeroName;
    private RealmList<SectionFromZero> sectionsFromZero;

    public CourseFromZero() {
    }
    /**
     * Leaves courseFromZeroName null, so the primary key has to be set with setCourseFromZeroName
     * afterwards.
     */
    public CourseFromZero(RealmList<SectionFromZero> sectionsFromZero) {
        this.sectionsFromZero = sectionsFromZero;
    }

    public String getCourseFromZeroName() {
        return courseFromZeroName;
    }

    public void setCourseFromZeroName(String courseFromZeroName) {
        this.courseFromZeroName = courseFromZeroName;
    }

    /**
     * Despite the singular name, returns the whole section list, which is null after the
     * no-argument constructor.
     */
    public RealmList<SectionFromZero> getSectionFromZero() {
        return sectionsFromZero;
    }

    public void setSectionFromZero(RealmList<SectionFromZero> sectionFromZero) {
        this.sectionsFromZero = sectionFromZero;
    }
}
