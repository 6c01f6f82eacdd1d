/*
 * Shared holder for the voting screens: a static purchase flag, a settable IOpenSubscription
 * reference, and a helper that reduces a name to its initials.
 */
package ru.sollenix.vocaberry.view.voting.utils;

import java.util.Arrays;
import java.util.List;

import ru.sollenix.vocaberry.view.voting.interfaces.IOpenSubscription;

public class VotingHelper {
    private static final VotingHelper instance = new VotingHelper();
    private IOpenSubscription iOpenSubscription;
    /**
     * Static and mutable, so every caller reads and writes one process-wide value.
     */
    public static boolean isHasPurchase = false;

    public static VotingHelper getInstance() {
        return instance;
    }

    /**
     * Takes the first character of each space-separated word, for example "Anna Maria Smith" gives
     * "AMS". Empty tokens from repeated spaces are skipped, and an empty name gives "".
     */
    public static String getShortName(String fullName) {
        String shortName = "";
        List<String> listName = Arrays.asList(fullName.split(" "));
        for (String next : listName) {
            if (!next.equals("")) {
                shortName = shortName.concat(next.substring(0, 1));
            }
        }
        return shortName;
    }

    public void setiOpenSubscription(IOpenSubscription iOpenSubscription) {
        this.iOpenSubscription = iOpenSubscription;
    }

    public IOpenSubscription getIOpenSubscription() {
        return iOpenSubscription;
    }
}
