package ru.sollenix.vocaberry.view.voting.models;

/**
 * Kinds of rows of the voting list: a song still collecting votes or a collected one.
 */
public enum TypeItemVotingList {
    SONG_FOR_VOTES,
    COLLECTED_SONG
}
