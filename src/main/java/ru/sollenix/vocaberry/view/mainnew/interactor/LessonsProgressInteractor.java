/*
 * Relays two lesson events to listeners registered through subscribe; each notify method calls the
 * matching callback on every listener, in the order they subscribed.
 */
package ru.sollenix.vocaberry.view.mainnew.interactor;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class LessonsProgressInteractor {

    private List<LessonsProgressInteractorListener> listeners = new ArrayList<>(2);

    public void subscribe(LessonsProgressInteractorListener listener) {
        listeners.add(listener);
    }

    public void unsubscribe(LessonsProgressInteractorListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener that subscribed twice
        // stays subscribed once.
        listeners.remove(listener);
    }

    public void notifyProgressChanged() {
        Stream.ofNullable(listeners)
                .forEach(LessonsProgressInteractorListener::onProgressChanged);
    }

    public void onLessonFinished() {
        Stream.ofNullable(listeners)
                .forEach(LessonsProgressInteractorListener::onLessonFinished);
    }

    public interface LessonsProgressInteractorListener {

        void onProgressChanged();

        void onLessonFinished();
    }
}
