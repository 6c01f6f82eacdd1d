/*
 * Derives an adaptive loudness threshold from samples of the last 20 seconds: their average minus
 * 6. dbLevel records each sample and recomputes at most once per second, otherwise returning the
 * cached value. Because lastRefreshTime starts at 0, the first call always recomputes.
 */
package ru.sollenix.vocaberry.sound;

import android.util.Log;
import android.util.Pair;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class DbThreshold {

    private static final Long WORK_INTERVAL_MS = 20000L;
    private static final Long REFRESH_INTERVAL_MS = 1000L;
    private static final Double DB_LOW_INTERVAL = 6.0;
    private static final Double DEFAULT_LOWEST_DB_LEVEL = -80.0;

    private  Double dbLevel = DEFAULT_LOWEST_DB_LEVEL;
    private Long lastRefreshTime = 0L;

    private List<Pair<Long, Double>> list = new ArrayList<>();

    private void cutWorkInterval() {
        list =  Stream.ofNullable(list)
                .filter(pair -> pair.first > System.currentTimeMillis() - WORK_INTERVAL_MS)
                .toList();
        // An empty window gets a single -80 sample, which avoids dividing by zero and gives a
        // threshold of -86.
        if (list.isEmpty()) {
            list.add(new Pair<>(System.currentTimeMillis(), DEFAULT_LOWEST_DB_LEVEL));
        }
    }

    private void refreshDbLevel() {
        cutWorkInterval();

        double sum = findSumWithoutUsingStream();
        // Example: samples -40 and -50 give a sum of -90; dividing by 2 gives -45, and subtracting
        // 6 gives -51.
        dbLevel = sum / list.size() - DB_LOW_INTERVAL;

        Log.d("DBLEVEL", "THRESHOLD: " + dbLevel);
        lastRefreshTime = System.currentTimeMillis();

    }

    public double dbLevel(double bspl) {
        list.add(new Pair<>(System.currentTimeMillis(), bspl));

        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL_MS) {
            refreshDbLevel();
        }

        return dbLevel;
    }

    public double findSumWithoutUsingStream() {
        double sum = 0;

        for (Pair<Long, Double> pair : list) {
            sum += pair.second;
        }

        return sum;
    }

}
