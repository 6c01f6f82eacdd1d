package ru.sollenix.vocaberry.view.voting.models;

/**
 * A song language offered in the list: its title and its code, and whether it is chosen.
 */
public class Language {
    private int id;
    private boolean isChoose;
    private String title;
    private String code;

    public Language(int id, boolean isChoose, String title, String code) {
        this.id = id;
        this.isChoose = isChoose;
        this.title = title;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
