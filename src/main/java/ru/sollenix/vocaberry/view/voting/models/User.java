package ru.sollenix.vocaberry.view.voting.models;

/**
 * A voting user as stored in Firestore under apps/{project}/users/{uid}. The uuid is not a field of
 * the document: it is taken from the document id.
 */
public class User {
    private String uuid;
    private String name;
    private String email;
    private String avatar;
    private int votes;

    public User() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }
}
