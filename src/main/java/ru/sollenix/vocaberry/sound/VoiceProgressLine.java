package ru.sollenix.vocaberry.sound;

import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Хранит очередь голосов пользователя.
 */
public class VoiceProgressLine {

    /**
     * A concurrent deque, so adds during iteration do not throw. The scans below stop at the first
     * voice out of range, so voices must be added in nondecreasing ms order.
     */
    private final Deque<VbVoice> voiceQueue;

    public VoiceProgressLine(){
        voiceQueue = new LinkedBlockingDeque<>();
    }

    public void addVoice(VbVoice voice) {
        voiceQueue.add(voice);
    }

    public List<VbVoice> voiceList(){
        return new ArrayList<>(voiceQueue);
    }

    /**
     * Returns the live deque, not a copy.
     */
    public Deque<VbVoice> voiceQueue(){
        return voiceQueue;
    }


    /**
     * Возвращает список последних записей (от последней к первой), пока их время не меньше
     * startMs, оставляя только записи раньше endMs.
     *
     * @param startMs Точка начала во времени
     * @param endMs   Точка конца во времени (не включительно)
     */
    public List<VbVoice> lastAfterMs(Long startMs, Long endMs) {
        // With voices at 100, 200, 300 and 400 ms, (150, 350) gives [300, 200].
        List<VbVoice> result = new ArrayList<>();
        Iterator<VbVoice> descIterator = voiceQueue.descendingIterator();
        while(descIterator.hasNext())
        {
            VbVoice currentVoice = descIterator.next();
            if (currentVoice.ms() < startMs){
                break;
            }
            if (currentVoice.ms() < endMs) {
                result.add(currentVoice);
            }
        }
        return result;
    }

    /**
     * Возвращает список последних записей (от последней к первой), пока их время не меньше
     * startMs.
     *
     * @param startMs Точка начала во времени
     */
    public List<VbVoice> lastAfterMs(Long startMs) {
        List<VbVoice> result = new ArrayList<>();
        Iterator<VbVoice> descIterator = voiceQueue.descendingIterator();
        while(descIterator.hasNext())
        {
            VbVoice currentVoice = descIterator.next();
            if (currentVoice.ms() < startMs){
                break;
            }
            result.add(currentVoice);
        }
        return result;
    }

    public void clear() {
        voiceQueue.clear();
    }

    /**
     * Oldest first, stopping at the first voice later than startMs. With startMs 250 the result is
     * [100, 200].
     */
    public List<VbVoice> firstBeforeMsInclusive(Long startMs) {
        List<VbVoice> result = new ArrayList<>();
        Iterator<VbVoice> iterator = voiceQueue.iterator();
        while(iterator.hasNext())
        {
            VbVoice currentVoice = iterator.next();
            if (currentVoice.ms() > startMs){
                break;
            }
            result.add(currentVoice);
        }
        return result;
    }

    /**
     * Keeps the order of the given list; startNewProgress passes newest-first lists for
     * futureLine.
     */
    public void replace(List<VbVoice> shiftedPastAndCurrentLine) {
        clear();
        voiceQueue.addAll(shiftedPastAndCurrentLine);
    }
}
