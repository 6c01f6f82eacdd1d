/*
 * Mutable view model holding a lesson day's GUID, number, title, tonality and section name as
 * strings. It is built either field by field or copied from a LessonFromZero domain object, and
 * setters let each field change afterwards.
 */
package ru.sollenix.vocaberry.view.mainnew.models.view;

import ru.sollenix.vocaberry.domain.firebase.LessonFromZero;

public class LessonFromZeroModel {
    private String dayGuid;
    private String dayNumber;
    private String dayTitle;
    private String tonality;
    private String sectionName;

    public LessonFromZeroModel(String dayGuid, String dayNumber, String dayTitle, String tonality, String sectionName) {
        this.dayGuid = dayGuid;
        this.dayNumber = dayNumber;
        this.dayTitle = dayTitle;
        this.tonality = tonality;
        this.sectionName = sectionName;
    }

    /**
     * Copies each value from the domain object; the tonality is stored as its toString text, so a
     * null tonality throws NullPointerException before any field is set.
     */
    public LessonFromZeroModel(LessonFromZero lessonFromZero) {
        this(lessonFromZero.getDayGuid(),
                lessonFromZero.getDayNumber(),
                lessonFromZero.getDayTitle(),
                lessonFromZero.tonality().toString(),
                lessonFromZero.getSectionName());
    }

    public String getDayGuid() {
        return dayGuid;
    }

    public void setDayGuid(String dayGuid) {
        this.dayGuid = dayGuid;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public String getTonality() {
        return tonality;
    }

    public void setTonality(String tonality) {
        this.tonality = tonality;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
