/*
 * Draws the scrolling note area of the game from cached bitmaps that are each one screen wide. The
 * melody's duration is cut into consecutive time slots, each as long as the visible span, and
 * gameDynamicContent renders each slot's picture only when it is first needed. On every draw, the
 * slot holding the inherited currentMs and the slot one screen later are drawn side by side, both
 * shifted left by how far playback has moved into the current slot. Looking up the current slot
 * releases the bitmaps of earlier slots, and looking up the next slot releases those of later
 * slots, so cached pictures stay close to the playhead.
 */
package ru.sollenix.vocaberry.view.game.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.domain.userdata.NumberInterval;
import ru.sollenix.vocaberry.sound.VisibleScreen;

class NoteSurface extends VbDynamicDrawable {

    private final GameDynamicContent gameDynamicContent;
    private final VisibleScreen visibleScreen;
    private final Long durationMs;
    /**
     * Null until the first draw builds it. An entry's bitmap may be null, which means it has not
     * been rendered yet or has been released.
     */
    private List<BitmapWithTimeInterval> bitmaps;

    public NoteSurface(GameDynamicContent gameDynamicContent, VisibleScreen visibleScreen, Long melodyDurationMs) {
        this.visibleScreen = visibleScreen;
        this.gameDynamicContent = gameDynamicContent;
        durationMs = melodyDurationMs;
    }

    // One screen-wide slot per visible interval; bitmaps are rendered lazily.
    private List<BitmapWithTimeInterval> createBitmaps(Long durationMs) {
        List<BitmapWithTimeInterval> bitmapWithTimeIntervals = new ArrayList<>();
        // With a visible span of 4000 ms and a duration of 10000 ms this gives slots 0–3999,
        // 4000–7999 and 8000–11999, so the last slot can run past the end. A zero duration still
        // gives one slot.
        for (Long currentMs = 0L; currentMs <= durationMs; currentMs += visibleScreen.getVisibleMs()) {
            bitmapWithTimeIntervals.add(new BitmapWithTimeInterval(
                    new NumberInterval<>(currentMs, currentMs + visibleScreen.getVisibleMs() - 1), null));
        }
        return bitmapWithTimeIntervals;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmaps == null)
            bitmaps = createBitmaps(durationMs);

        Bitmap currentImage = currentCacheImage(canvas.getWidth(), canvas.getHeight(), currentMs);
        // At currentMs 5000 with a 4000 ms span the offset is 1000 ms: the current picture starts
        // 1000 ms' worth of pixels left of the edge and the next one 3000 ms' worth to the right,
        // so the two meet edge to edge.
        if (currentImage != null)
            canvas.drawBitmap(currentImage, (int) (-visibleScreen.pixelsInMs(canvas.getWidth()) * (currentMs % visibleScreen.getVisibleMs())), 0, null);
        Bitmap nextImage = nextCacheImage(canvas.getWidth(), canvas.getHeight(), currentMs);
        if (nextImage != null)
            canvas.drawBitmap(nextImage, (int) (visibleScreen.pixelsInMs(canvas.getWidth()) * (-(currentMs % visibleScreen.getVisibleMs()) + visibleScreen.getVisibleMs())), 0, null);
    }

    @Override
    public void onStaticDraw(Canvas canvas) {
    }

    @Override
    public Integer priority() {
        return 1;
    }

    private Bitmap nextCacheImage(int width, int height, Long currentMs) {
        Long ms = currentMs + visibleScreen.getVisibleMs();
        BitmapWithTimeInterval bitmapWithTimeInterval = Stream.ofNullable(bitmaps).filter(new Predicate<BitmapWithTimeInterval>() {
            @Override
            public boolean test(BitmapWithTimeInterval it) {
                return it.interval.contains(ms);
            }
        }).findFirst().orElse(null);
        // This is null once currentMs plus one span lies past the last slot, near the end of the
        // melody, and nothing is released in that case.
        if (bitmapWithTimeInterval == null)
            return null;

        // Release bitmaps of intervals after the next one
        for (BitmapWithTimeInterval bt : bitmaps) {
            if (bt.interval.start() > bitmapWithTimeInterval.interval.start()) {
                bt.bitmap = null;
            }
        }


        return bitmapWithTimeInterval.bitmap(width, height);
    }

    private Bitmap currentCacheImage(int width, int height, Long currentMs) {
        BitmapWithTimeInterval bitmapWithTimeInterval = Stream.ofNullable(bitmaps).filter(it -> it.interval.contains(currentMs)).findFirst().orElse(null);

        if (bitmapWithTimeInterval == null)
            return null;

        // Release bitmaps of intervals already passed
        for (BitmapWithTimeInterval bt : bitmaps) {
            if (bt.interval.start() < bitmapWithTimeInterval.interval.start()) {
                bt.bitmap = null;
            }
        }

        return bitmapWithTimeInterval.bitmap(width, height);
    }

    public class BitmapWithTimeInterval {
        Bitmap bitmap;
        NumberInterval<Long> interval;

        public BitmapWithTimeInterval(NumberInterval<Long> interval, Bitmap bitmap) {
            this.interval = interval;
            this.bitmap = bitmap;
        }

        /**
         * Renders the slot starting at interval.start() once and keeps it until a lookup releases
         * it; after that it is rendered again if needed.
         */
        public Bitmap bitmap(int width, int height) {
            if (bitmap == null) {
                bitmap = gameDynamicContent.createStaticBitmapForPositionMs(interval.start(),
                        width,
                        height);
            }

            return bitmap;
        }
    }
}
