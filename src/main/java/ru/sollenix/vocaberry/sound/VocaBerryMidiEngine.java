/*
 * Plays a MIDI exercise through an Android MediaPlayer while PitchDispatcher listens to the
 * microphone and turns each detected pitch into a timed VbVoice stored in VoiceProgress, which
 * VbExerciseProgress scores against the MIDI file. CurrentTick reads and moves the player position
 * and is shared by the pitch listener, by the VisibleEntityRepresenter that feeds
 * vbEngineListener.onShow, and by scoring. Play, pause, reset, seek and finish move player,
 * dispatcher and representer together and report an EngineState to the optional state listener.
 * setCurrentMs takes positions from outside, adds up sung time and publishes whether a vocal note
 * is about to start.
 */
package ru.sollenix.vocaberry.sound;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Stream;

import com.google.firebase.crash.FirebaseCrash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import ru.sollenix.vocaberry.domain.userdata.VbNote;

import ru.sollenix.vocaberry.utils.MediaPlayerHelpers;

/**
 * Обеспечивает воспроизведение midi файла и воспоизведение пользовательского голоса, а также
 * подсчета очков и отображения их в реальном времени.
 */
public class VocaBerryMidiEngine implements VocaBerryEngine {

    /**
     * Obtained from MediaPlayerHelpers and reset in the constructor, so it starts idle before a
     * data source is set.
     */
    private final MediaPlayer mediaPlayer;
    private VoiceProgress voiceProgress;
    private VbExerciseProgress exerciseProgress;

    private PitchDispatcher pitchDispatcher;
    private final VisibleEntityRepresenter representer;
    private final CurrentTick currentTick;
    private final VbEngineListener vbEngineListener;
    private GameAudioSettings gameAudioSettings;
    private LessonCalcResultSettings settings;
    private VbMidiFile vbMidiFile;

    private ExerciseRecord exerciseRecord;
    private final File file;
    private File voiceRecordFile;
    private final File cacheDir;
    private final EngineStateChangeListener stateChangeListener;

    /**
     * Wall-clock time of the last getMediaPlayerCurrentPosition call; 0 means there has been no
     * call yet, so the first call adds no time.
     */
    long prevTimeMS = 0L;

    // How long before a sung note the user is told to get ready
    private static final long READY_LEAD_MS = 2000L;
    // Reported positions further apart than this are a jump, not time sung
    private static final long MAX_POSITION_STEP_MS = 1000L;
    /**
     * Holds the last published ready flag; setCurrentMs posts a value only when the flag changes.
     */
    private final MutableLiveData<Boolean> liveReadyEvent = new MutableLiveData<>();
    /**
     * Loaded from vbMidiFile on the first setCurrentMs call and kept afterwards.
     */
    private List<VbNote> vocalNotes;
    /**
     * Position from the previous setCurrentMs call; it is null until the first call, so that call
     * adds no sung time.
     */
    private Long lastCurrentMs;
    private long singDurationMs;
    private float musicVolume = 1f;
    /**
     * Starts at audioSettings.dbLevel() and changes through setMicrophoneSensitivity.
     */
    private double microphoneSensitivity;

    public VocaBerryMidiEngine(VbMidiFile vbMidiFile, AudioSettings audioSettings,
                               LessonCalcResultSettings calcResultSettings, File cacheDir,
                               VbEngineListener vbEngineListener, boolean recordVoice,
                               GameAudioSettings gameAudioSettings,
                               EngineStateChangeListener stateChangeListener){
        this.stateChangeListener = stateChangeListener;
        this.settings = calcResultSettings;
        this.vbMidiFile = vbMidiFile;
        this.vbEngineListener = vbEngineListener;
        this.mediaPlayer = MediaPlayerHelpers.getInstance().getMediaPlayer();
        // MediaPlayer accepts setDataSource only in its idle state, and reset puts it there.
        this.mediaPlayer.reset();
        this.cacheDir = cacheDir;
        this.gameAudioSettings = gameAudioSettings;
        this.microphoneSensitivity = audioSettings.dbLevel();

        try {
            // Until the listener set below replaces it, completion releases the player.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            // The MIDI data is written to a uniquely named temporary file in cacheDir because the
            // player reads it from a file descriptor; reset reopens this same file.
            file = File.createTempFile(UUID.randomUUID().toString(), ".mid", cacheDir );
            new MidiToFile(vbMidiFile.getMidiFormat()).writeToFile(file);
            // The stream only has to stay open until the synchronous prepare has run;
            // try-with-resources closes it afterwards.
            try (FileInputStream mediaPlayerSource = new FileInputStream(file);
            ) {
                mediaPlayer.setDataSource(mediaPlayerSource.getFD());
                mediaPlayer.prepare();
            }

            currentTick = new CurrentTick(mediaPlayer);
            this.voiceProgress = new VoiceProgress();

            // Must run after file is created, because its path goes into ExerciseRecord, and
            // before VbExerciseProgress, which receives exerciseRecord; if the record file cannot
            // be created, exerciseRecord and voiceRecordFile stay null.
            initExerciseRecord();
            this.exerciseProgress = new VbExerciseProgress(vbMidiFile, calcResultSettings, voiceProgress, exerciseRecord);
            this.representer = new VisibleEntityRepresenter(currentTick, vbEngineListener::onShow);

            // Voices that arrive while the player is not playing are dropped; the rest are stamped
            // with the tick position adjusted by the buffer-size delay from audioSettings and
            // appended to voiceProgress.
            PitchListener pitchListener = voice -> {
                if (isPlaying()){
                    VbVoice vbVoice = new VbVoice(voice, currentTick.msWithDelay(audioSettings.bufferSizeDelayMs()));
                    voiceProgress.addVoice(vbVoice);
                }
            };

            // The dispatcher gets the record file and the song duration only when recordVoice is
            // set.
            if (recordVoice)
            {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
            }
            else {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener);
            }
            // The result is read before the dispatcher stops, then handed to the listener, and
            // only then is FINISHED reported.
            mediaPlayer.setOnCompletionListener(complete -> {
                VbExerciseResult result = exerciseProgress.result();
                pitchDispatcher.stop();
                vbEngineListener.onFinish(result);
                sendStateChangedInListener(EngineState.FINISHED);
            });
            this.sendStateChangedInListener(EngineState.INITIALIZED);

        } catch (Exception e) {

            // Any failure while preparing is wrapped in a RuntimeException, so no half-built
            // engine is returned.
            throw new RuntimeException(e);
        }
    }


    public VocaBerryMidiEngine(VbMidiFile vbMidiFile, AudioSettings audioSettings,
                               LessonCalcResultSettings calcResultSettings, File cacheDir,
                               VbEngineListener vbEngineListener, boolean recordVoice, GameAudioSettings gameAudioSettings)
    {
        this(vbMidiFile, audioSettings, calcResultSettings, cacheDir, vbEngineListener, recordVoice, gameAudioSettings,
                null);
    }

    private void sendStateChangedInListener(EngineState state){
        if (this.stateChangeListener != null) {
            this.stateChangeListener.onStateChanged(state);
            Log.d("ENGINE_STATE_TAG", String.format("Engine state changed, current state is %s",
                    state.name()));
        }
    }

    @Override
    public int getMediaPlayerCurrentPosition() {

        int mediaPlayerCurrentPositionInMs = mediaPlayer.getCurrentPosition();
        int calcTimeDiff = 0;


        // Adds the wall-clock time since the previous call when it is at most 50 ms. For example,
        // if the player reports 1000 and the last call was 30 ms ago, the result is 1030; if the
        // last call was 80 ms ago, 1000 is returned unchanged.
        if(prevTimeMS > 0) {
            calcTimeDiff = (int)(System.currentTimeMillis() - prevTimeMS );
        }
        prevTimeMS = System.currentTimeMillis();

        if(calcTimeDiff <= 50 ) {
            mediaPlayerCurrentPositionInMs += calcTimeDiff;
        }

        return mediaPlayerCurrentPositionInMs;
    }

    public VoiceProgress voiceProgress(){
        return voiceProgress;
    }

    public VbExerciseProgress exerciseProgress(){
        return exerciseProgress;
    }

    public void setVoiceProgress(VoiceProgress voiceProgress){
        this.voiceProgress=voiceProgress;
        // Scoring is rebuilt around the new voices, so exerciseProgress() reads from the
        // replacement.
        this.exerciseProgress = new VbExerciseProgress(vbMidiFile, settings, voiceProgress, exerciseRecord);
    }

    /**
     * Начать воспроизведение и распознавание голоса.
     */
    public void play(){
        try {
            if (!isPlaying()) {
                // The dispatcher starts before the player, and the pitch listener drops voices
                // until isPlaying turns true.
                pitchDispatcher.start();
                mediaPlayer.start();
                currentTick.setInMs(currentTick.ms());
                representer.start();
                // Voices recorded after the resume point move into the future line of
                // VoiceProgress, so singing over a rewound passage builds a fresh current line.
                voiceProgress.startNewProgress(currentTick.ms());
                // The saved game audio settings are applied again on every start.
                setSoundSettings();
                sendStateChangedInListener(EngineState.PLAYING);
            }
        } catch (Exception e) {
            // The error is logged and then rethrown, so callers still see the failure.
            Log.e(VocaBerryMidiEngine.class.getSimpleName(), "error: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Вернет true если идет воспроизведение.
     */
    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Ставит воспроизведение на паузу.
     */
    public void pause(){
        if (isPlaying()){
            mediaPlayer.pause();
            pitchDispatcher.pause();
            representer.pause();
            // The listener receives a partial result computed at the current tick.
            vbEngineListener.onPause(exerciseProgress.resultBeforeStop(currentTick.ms()));
            sendStateChangedInListener(EngineState.PAUSED);
        }
    }

    /**
     * Ставит воспроизведение с самого начала.
     */
    public void reset(){
        try {
            // The player is reset and re-prepared from the same temporary MIDI file, and recorded
            // voices are cleared. Failures are only logged, and no state change is reported.
            pitchDispatcher.reset();
            mediaPlayer.reset();
            representer.reset();
            voiceProgress.clear();
            try (FileInputStream mediaPlayerSource = new FileInputStream(file);
            ) {
                mediaPlayer.setDataSource(mediaPlayerSource.getFD());
                mediaPlayer.prepare();
            }
        } catch (Exception ex) {
            Log.e("RESET_ERROR", ex.getMessage(), ex);
        }
    }

    private void initExerciseRecord()
    {
        try {
            // Creates the file the voice recording goes to, in cacheDir next to the MIDI file.
            voiceRecordFile = File.createTempFile(UUID.randomUUID().toString(), ".vrec", cacheDir );
            exerciseRecord = new ExerciseRecord(file.getAbsolutePath(), voiceRecordFile.getAbsolutePath());
        } catch (IOException e) {
            Log.e(VocaBerryMidiEngine.class.getSimpleName(), "error record: " + e.getMessage());
            // The failure is reported but not rethrown, so construction continues with a null
            // exerciseRecord.
            FirebaseCrash.report(new Exception("Cannot record Exercise", e));

        }
    }

    @Override
    public void rewindProgressInTicks(int progress){
        Log.d("ScrollProblem", "currentTick.get().intValue() + progress = " + (currentTick.ms().intValue() + progress));
        // progress is treated as a millisecond offset from the current tick: at 12000 with
        // progress -3000, the position becomes 9000.
        setProgressInMs(currentTick.ms().intValue() + progress);
    }

    public int getProgressInMs(){
        return currentTick.ms().intValue();
    }

    @Override
    public void setProgressInMs(int progress){
        // The player position is read before and after the tick moves, so the dispatcher learns
        // both ends of the jump; the representer then runs a single pass at the new position.
        int oldProgress = mediaPlayer.getCurrentPosition();
        currentTick.setInMs((long)progress);
        int newProgress = mediaPlayer.getCurrentPosition();
        pitchDispatcher.rewind(oldProgress, newProgress);
        representer.runOnce();
    }

    @Override
    public void stop() {
        pitchDispatcher.stop();
        representer.reset();
        sendStateChangedInListener(EngineState.STOPPED);
    }

    /**
     * Громкость музыки, одинаковая для обоих каналов.
     * @param volume громкость от 0 до 1
     */
    public void setMusicVolume(float volume) {
        musicVolume = volume;
        // The same level goes to the left and right channels.
        mediaPlayer.setVolume(volume, volume);
    }

    public void setMicrophoneSensitivity(double sensitivity) {
        microphoneSensitivity = sensitivity;
        pitchDispatcher.setMicrophoneSensitivity(sensitivity);
    }

    @Override
    public float getMusicVolume() {
        return musicVolume;
    }

    @Override
    public double getMicrophoneSensitivity() {
        return microphoneSensitivity;
    }

    @Override
    public GameAudioSettings getGameAudioSettings() {
        return gameAudioSettings;
    }

    /**
     * Устанавливает громкость голоса пользователя и вокальной дорожки midi файла.
     */
    public void setVoiceVolume(float volume) {
        // The float is truncated to an int for the MIDI vocal track, so 64.9 becomes 64, while the
        // dispatcher gets the float unchanged; vbMidiFile is replaced by the returned file.
        vbMidiFile = vbMidiFile.changeVocalTrackVolume((int)volume);
        pitchDispatcher.setVoiceVolume(volume);
    }

    @Override
    public void setGameAudioSettings(GameAudioSettings gameAudioSettings) {
        this.gameAudioSettings = gameAudioSettings;
    }

    public void setSoundSettings() {
        // Without game audio settings, the current volumes and sensitivity stay as they are.
        if (gameAudioSettings== null) {
            return;
        }
        setMusicVolume(gameAudioSettings.getMusicVolume());
        setMicrophoneSensitivity(gameAudioSettings.getDbLevel());
        setVoiceVolume(gameAudioSettings.getVoiceVolume());
    }

    public long durationInMs() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setNewMidiFile(VbMidiFile vbMidiFile) {

    }

    @Override
    public void changeCalcDifficulty(float difficulty) {
        // This is the same settings instance that was given to VbExerciseProgress, so later
        // scoring uses the new difficulty.
        settings.changeCalcDifficulty(difficulty);
    }

    @Override
    public void setAudioSettings(AudioSettings audioSetting) {
        // The new listener reads its buffer delay from the new settings.
        PitchListener pitchListener = voice -> {
            if (isPlaying()){
                VbVoice vbVoice = new VbVoice(voice, currentTick.msWithDelay(audioSetting.bufferSizeDelayMs()));
                voiceProgress.addVoice(vbVoice);
            }
        };
        if (pitchDispatcher != null) {
            pitchDispatcher.stop();
        }
        // The replacement always gets the record file and duration, whatever recordVoice was, and
        // starts only if playback is running.
        pitchDispatcher = new PitchDispatcher(audioSetting, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
        if (isPlaying()) {
            pitchDispatcher.start();
        }
    }

    @Override
    public VbExerciseResult getVbExerciseResult() { return exerciseProgress.result(); }

    /**
     * Same order as at the natural end: the result is read before the dispatcher stops.
     */
    @Override
    public void onFinish() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        representer.pause();
        VbExerciseResult result = exerciseProgress.result();
        pitchDispatcher.stop();
        vbEngineListener.onFinish(result);
        sendStateChangedInListener(EngineState.FINISHED);
    }

    @Override
    public void setCurrentMs(Long ms) {
        // Only forward steps of at most MAX_POSITION_STEP_MS count as sung time: 5000 then 5300
        // adds 300, 5300 then 9000 adds nothing, and moving backwards adds nothing.
        if (lastCurrentMs != null && ms > lastCurrentMs && ms - lastCurrentMs <= MAX_POSITION_STEP_MS) {
            singDurationMs += ms - lastCurrentMs;
        }
        lastCurrentMs = ms;

        if (vocalNotes == null) {
            vocalNotes = vbMidiFile.vocalNoteList();
        }
        // The ready flag is true when no vocal note covers ms but one starts within the next
        // READY_LEAD_MS. With the next note at 6000, the flag is true at 4500 and false at 3500.
        boolean noteSounding = Stream.ofNullable(vocalNotes).anyMatch(note -> note.containMs(ms));
        boolean noteComing = Stream.ofNullable(vocalNotes)
                .anyMatch(note -> note.startMs() > ms && note.startMs() <= ms + READY_LEAD_MS);
        Boolean ready = !noteSounding && noteComing;
        if (!ready.equals(liveReadyEvent.getValue())) {
            // postValue may be called from any thread, and LiveData delivers the value on the main
            // thread.
            liveReadyEvent.postValue(ready);
        }
    }

    @Override
    public long getSignDurationSec() {
        // Integer division drops the remainder, so 2999 ms gives 2.
        return singDurationMs / 1000;
    }

    @Override
    public LiveData<Boolean> getLiveReadyEvent() {
        return liveReadyEvent;
    }
}
