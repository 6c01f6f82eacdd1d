/*
 * Holds the kind of a voting-list entry, set and read through plain accessors.
 */
package ru.sollenix.vocaberry.view.voting.models;

public class ItemVotingList {

    private TypeItemVotingList type;

    public TypeItemVotingList getType() {
        return type;
    }

    public void setType(TypeItemVotingList type) {
        this.type = type;
    }

}
