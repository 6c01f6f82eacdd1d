/*
 * Persisted user profile holding one vocal range. Every constructor sets the primary key to 1, so
 * all instances share one key and the store keeps a single such record. The domain constructor
 * turns the range's low and high notes into their enum names for RealmVbVocalRange.
 */
package ru.sollenix.vocaberry.domain.userdata;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmVbUserData extends RealmObject {

    @PrimaryKey
    private int primaryKey;

    private RealmVbVocalRange vocalRange;

    public RealmVbUserData() {
        this.primaryKey = 1;
    }

    public RealmVbUserData(final RealmVbVocalRange vocalRange) {
        this.primaryKey = 1;
        setVocalRange(vocalRange);
    }

    public RealmVbUserData(final VbUserData domainUserData) {
        this.primaryKey = 1;
        setVocalRange(
                new RealmVbVocalRange(domainUserData.getVocalRange().getLowNote().name(),
                        domainUserData.getVocalRange().getHighNote().name()));
    }

    public RealmVbVocalRange getVocalRange() {
        return vocalRange;
    }

    public void setVocalRange(final RealmVbVocalRange vocalRange) {
        this.vocalRange = vocalRange;
    }
}
