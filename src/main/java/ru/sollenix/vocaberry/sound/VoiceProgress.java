package ru.sollenix.vocaberry.sound;

import com.annimon.stream.Stream;

import java.util.List;

/**
 * Хранит в себе все голоса пользователя и предоставляет к ним доступ.
 */
public class VoiceProgress {

    /**
     * Voices from the current pass, oldest first. futureLine holds voices set aside by a rewind so
     * they can still be shown.
     */
    private final VoiceProgressLine pastAndCurrentLine;
    private final VoiceProgressLine futureLine;
    private VbVoice lastVoice;

    public void addVoice(VbVoice voice) {
        addVoiceInQueueList(voice);
    }

    public VoiceProgress() {
        pastAndCurrentLine = new VoiceProgressLine();
        futureLine = new VoiceProgressLine();
    }

    private void addVoiceInQueueList(VbVoice voice){
        this.pastAndCurrentLine.addVoice(voice);
        lastVoice = voice;

    }

    public VbVoice lastVoice(){
        return lastVoice;
    }

    public void clear(){
        lastVoice = null;
        pastAndCurrentLine.clear();
        futureLine.clear();
    }

    /**
     * Начинает новую запись голоса с заданной позиции, перенося все последующие голоса в
     * "будущую" линию. (Используется при перемотке).
     *
     * @param startMs Позиция, после которой в текущей линии уже не будет голосов.
     */
    public void startNewProgress(Long startMs) {
        // With voices at 100, 200, 300 and 400 ms and startMs 250, pastTimeLayer is [400, 300]
        // (newest first). Future voices at 400 or later are appended behind them, future voices
        // between 250 and 400 are dropped, and the current line keeps [100, 200].
        List<VbVoice> pastTimeLayer = Stream.of(pastAndCurrentLine.lastAfterMs(startMs))
                .filter(v -> v.ms() > startMs)
                .toList();
        List<VbVoice> futureInBetween = Stream.ofNullable(futureLine.voiceQueue())
                .filter(q -> q.ms() >= firstMsOrDefaultIfMore(pastTimeLayer, startMs))
                .toList();
        futureLine.replace(mergeFutureVoices(futureInBetween, pastTimeLayer));
        List<VbVoice> shiftedPastAndCurrentLine = pastAndCurrentLine.firstBeforeMsInclusive(startMs);
        pastAndCurrentLine.replace(shiftedPastAndCurrentLine);
    }

    /**
     * Mutates and returns pastTimeLayer.
     */
    private List<VbVoice> mergeFutureVoices(List<VbVoice> futureInBetween, List<VbVoice> pastTimeLayer) {
        pastTimeLayer.addAll(futureInBetween);
        return pastTimeLayer;
    }

    /**
     * Возвращает время первого голоса из списка, если оно больше {@code fromMs}.
     *
     * @return {@code fromMs } или первая временная точка если она больше.
     */
    private Long firstMsOrDefaultIfMore(List<VbVoice> plan, Long fromMs) {
        // plan.get(0) is the newest voice when the list comes from lastAfterMs, which is newest
        // first.
        return plan.isEmpty()
                ? fromMs
                : (plan.get(0).ms() > fromMs)  ? plan.get(0).ms() : fromMs;
    }

    /**
     * Возвращает список голосов за заданный период времени.
     *
     * @param startMs         Момент времени, начиная с которого необходимо получить голоса.
     * @param startFutureMs   Момент времени, начиная с которого будут возвращены "будущие" голоса.
     * @param inclusiveMaxMs Конечная точка во времени, до которой необходимо получить голоса.
     * @return Список голосов в переданном диапазоне.
     */
    public List<VbVoice> voiceIntervalInclusive(Long startMs, Long startFutureMs, Long inclusiveMaxMs) {
        // The current-line part has no upper bound and is newest first. Future voices are taken
        // from the later of its newest voice and startFutureMs, up to inclusiveMaxMs.
        List<VbVoice> result = pastAndCurrentLine.lastAfterMs(startMs);
        List<VbVoice> stream = Stream.ofNullable(futureLine.voiceQueue())
                    .filter(q ->  q.ms() >= firstMsOrDefaultIfMore(result, startFutureMs))
                    .filter(q ->  q.ms() <= inclusiveMaxMs)
                    .toList();
        result.addAll(stream);
        return result;
    }

    public List<VbVoice> voiceList() {
        return  pastAndCurrentLine.voiceList();
    }

}
