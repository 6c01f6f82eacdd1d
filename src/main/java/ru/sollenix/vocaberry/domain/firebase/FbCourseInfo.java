package ru.sollenix.vocaberry.domain.firebase;

/**
 * Description of a teacher course, stored as JSON in FbCourse.info: title, the course page image,
 * the course tile image and a link to the course video.
 */
public class FbCourseInfo {
    private String title;
    private String photo;
    private String photo2;
    private String link;

    public FbCourseInfo(String title, String photo, String photo2, String link) {
        this.title = title;
        this.photo = photo;
        this.photo2 = photo2;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getLink() {
        return link;
    }
}
