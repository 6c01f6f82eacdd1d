/*
 * Appends VoiceInMs values to a ConcurrentLinkedQueue, which accepts adds from several threads;
 * adding null throws NullPointerException.
 */
package ru.sollenix.vocaberry.view.voicerange;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VoiceByTime {

    private final Queue<VoiceInMs> queue;

    public VoiceByTime() {
        this.queue = new ConcurrentLinkedQueue<>();
    }

    public void addVoice(VoiceInMs voiceInMs){
        queue.add(voiceInMs);
    }

}
