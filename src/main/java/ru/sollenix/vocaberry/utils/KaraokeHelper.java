/*
 * Holds karaoke voting parameters in a singleton, with built-in defaults that setParameters can
 * replace, and decides from the stored last-vote time whether a free vote is due.
 */
package ru.sollenix.vocaberry.utils;

public class KaraokeHelper {
    private static final KaraokeHelper instance = new KaraokeHelper();

    // сколько процентов от песни требуется пропеть пользователю чтобы получить +1 голос
    private long karaokeCongratsVoteSongPercent = 80;
    // как часто (в минутах) вы можете получить бесплатный голос на приложение
    private long karaokeWaitForFreeVoteMin = 12 * 60;
    /**
     * Returned as an int by getDailyVote; no setter changes it.
     */
    private long dailyVote = 1;

    private long karaokeVoteCoefficient = 5;

    public static KaraokeHelper getInstance() {
        return instance;
    }

    public int getDailyVote() {
        return (int) dailyVote;
    }

    public long getKaraokeCongratsVoteSongPercent() {
        return karaokeCongratsVoteSongPercent;
    }

    public long getKaraokeVoteCoefficient() {
        return karaokeVoteCoefficient;
    }

    public long getKaraokeWaitForFreeVoteMin() {
        return karaokeWaitForFreeVoteMin;
    }

    /**
     * Grants a free vote at most once per karaokeWaitForFreeVoteMin minutes and stores the grant
     * time as the new start. A stored 0 means no start yet: that call only records the current
     * time and returns false. With the default 720 minutes and a last vote at 10:00, a call at
     * 21:59 gives 719 minutes and false, while one at 22:00 gives 720, saves the new time and
     * returns true.
     */
    public boolean isGiveVoice() {
        long lastVoteTime = SharedPreferenceManager.getInstance().getLastVoteTime();
        if (lastVoteTime == 0) {
            SharedPreferenceManager.getInstance().setLastVoteTime(System.currentTimeMillis());
            return false;
        } else {
            long time = System.currentTimeMillis();
            long deltaMin = (time - lastVoteTime) / (60 * 1000);
            if (deltaMin >= getKaraokeWaitForFreeVoteMin()) {
                SharedPreferenceManager.getInstance().setLastVoteTime(time);
                return true;
            }
        }

        return false;
    }

    public void setKaraokeCongratsVoteSongPercent(long karaokeCongratsVoteSongPercent) {
        this.karaokeCongratsVoteSongPercent = karaokeCongratsVoteSongPercent;
    }

    public void setKaraokeVoteCoefficient(long karaokeVoteCoefficient) {
        this.karaokeVoteCoefficient = karaokeVoteCoefficient;
    }

    public void setKaraokeWaitForFreeVoteMin(long karaokeWaitForFreeVoteMin) {
        this.karaokeWaitForFreeVoteMin = karaokeWaitForFreeVoteMin;
    }

    /**
     * Argument order is percent, wait, coefficient; the setters are independent, so their call
     * order does not matter.
     */
    public void setParameters(long karaokeCongratsVoteSongPercent, long karaokeWaitForFreeVoteMin, long karaokeVoteCoefficient) {
        setKaraokeCongratsVoteSongPercent(karaokeCongratsVoteSongPercent);
        setKaraokeVoteCoefficient(karaokeVoteCoefficient);
        setKaraokeWaitForFreeVoteMin(karaokeWaitForFreeVoteMin);
    }
}
