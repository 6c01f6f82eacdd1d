package ru.sollenix.vocaberry.domain.userdata;

import java.io.Serializable;

/**
 * The user's data kept outside Realm (JSON in preferences, SnappyDB): the vocal range.
 */
public class VbUserData implements Serializable {
    private VbVocalRange vocalRange;

    public VbUserData() {
    }

    public VbUserData(VbVocalRange vocalRange) {
        this.vocalRange = vocalRange;
    }

    public VbVocalRange getVocalRange() {
        return vocalRange;
    }
}
