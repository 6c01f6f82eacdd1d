/*
 * Caches, in an eagerly created singleton, whether the vocal range is set, as the inverse of the
 * stored "wasn't set" flag; checkDefined re-reads the preference, while setNoteDefined changes
 * only the cached value.
 */
package ru.sollenix.vocaberry.utils;

public class GameActivityHelper {

    private static GameActivityHelper instance = new GameActivityHelper();

    //определена ли вокальный диапазон
    private boolean isNoteDefined;

    public GameActivityHelper() {
        isNoteDefined = !(SharedPreferenceManager.getInstance().getVocalRangeWasntSet());
    }

    public static GameActivityHelper getInstance() {
        return instance;
    }

    public void checkDefined() {

        isNoteDefined = !SharedPreferenceManager.getInstance().getVocalRangeWasntSet();;
    }

    public boolean isNoteDefined() {
        return isNoteDefined;
    }

    public void setNoteDefined(boolean noteDefined) {
        isNoteDefined = noteDefined;
    }
}
