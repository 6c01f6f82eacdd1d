/*
 * Plays an audio file from a Uri through its own MediaPlayer while PitchDispatcher turns
 * microphone pitches into timed VbVoice entries in VoiceProgress. CurrentTick is shared by the
 * pitch listener and by the VisibleEntityRepresenter that feeds vbEngineListener.onShow. Play,
 * pause, reset, seek and finish move player, dispatcher and representer together and report an
 * EngineState to the optional listener. No scoring object is built here, so pause and completion
 * pass no result to vbEngineListener, and setCurrentMs only adds up sung time from positions
 * supplied from outside.
 */
package ru.sollenix.vocaberry.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crash.FirebaseCrash;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class VocaBerryMp3Engine implements VocaBerryEngine {

    /**
     * Created for each engine and released if construction fails.
     */
    private final MediaPlayer mediaPlayer;
    private VoiceProgress voiceProgress;

    private PitchDispatcher pitchDispatcher;
    private final VisibleEntityRepresenter representer;
    private final CurrentTick currentTick;
    private final VbEngineListener vbEngineListener;
    private final Uri uri;
    private final Context context;
    private GameAudioSettings gameAudioSettings;

    private ExerciseRecord exerciseRecord;

    private File voiceRecordFile;
    private final File cacheDir;
    private final EngineStateChangeListener stateChangeListener;

    // Reported positions further apart than this are a jump, not time sung
    private static final long MAX_POSITION_STEP_MS = 1000L;
    // There are no MIDI notes here, so nothing is ever announced
    private final MutableLiveData<Boolean> liveReadyEvent = new MutableLiveData<>();
    /**
     * Null until the first setCurrentMs call, so that call adds no sung time.
     */
    private Long lastCurrentMs;
    private long singDurationMs;
    private float musicVolume = 1f;
    /**
     * Starts at audioSettings.dbLevel() and changes through setMicrophoneSensitivity.
     */
    private double microphoneSensitivity;

    public VocaBerryMp3Engine(Context context, Uri uri, AudioSettings audioSettings,
                              LessonCalcResultSettings settings,
                              File cacheDir, VbEngineListener vbEngineListener, boolean recordVoice,
                              GameAudioSettings gameAudioSettings,
                              EngineStateChangeListener engineStateChangeListener){
        this.stateChangeListener = engineStateChangeListener;
        Log.d("VOICE_SECOND_PROBLEM", "VocaBerryMidiEngine.ctor()");
        this.vbEngineListener = vbEngineListener;
        this.mediaPlayer = new MediaPlayer();
        this.uri = uri;
        this.cacheDir = cacheDir;
        this.context = context;
        this.gameAudioSettings = gameAudioSettings;
        this.microphoneSensitivity = audioSettings.dbLevel();
        try {
            // Until the listener set below replaces it, completion releases the player.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            // The player reads straight from the Uri through the context, so no temporary copy is
            // made; reset reopens the same Uri.
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();

            currentTick = new CurrentTick(mediaPlayer);
            this.voiceProgress = new VoiceProgress();

            // If the record file cannot be created, voiceRecordFile and exerciseRecord stay null
            // and construction continues.
            initExerciseRecord();
            this.representer = new VisibleEntityRepresenter(currentTick, vbEngineListener::onShow);
            Log.d("VOICE_SECOND_PROBLEM", "VocaBerryMidiEngine.this: " + this);
            // Voices that arrive while the player is not playing are dropped; the rest are stamped
            // with the tick position adjusted by the buffer-size delay from audioSettings.
            PitchListener pitchListener = voice -> {
                if (isPlaying()){
                    VbVoice vbVoice = new VbVoice(voice, currentTick.msWithDelay(audioSettings.bufferSizeDelayMs()));
                    voiceProgress.addVoice(vbVoice);
                }
            };
            Log.d("VOICE_SECOND_PROBLEM", "pitchListener.this: " + pitchListener);
            // The dispatcher gets the record file and the song duration only when recordVoice is
            // set.
            if (recordVoice) {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
            } else {
                pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener);
            }
            // FINISHED is reported before the dispatcher stops, and vbEngineListener receives no
            // result.
            mediaPlayer.setOnCompletionListener(complete -> {
                sendStateChangedInListener(EngineState.FINISHED);
                pitchDispatcher.stop();
            });
            this.sendStateChangedInListener(EngineState.INITIALIZED);
        } catch (Exception e) {
            // The player is released before the error is rethrown, so a failed engine leaves no
            // prepared player behind.
            mediaPlayer.release();
            throw new RuntimeException(e);
        }

    }



    public VocaBerryMp3Engine(Context context, Uri uri, AudioSettings audioSettings,
                              LessonCalcResultSettings settings,
                              File cacheDir, VbEngineListener vbEngineListener, boolean recordVoice,
                              GameAudioSettings gameAudioSettings) {
        this(context, uri, audioSettings, settings, cacheDir, vbEngineListener, recordVoice, gameAudioSettings,
                null);
    }

    private void sendStateChangedInListener(EngineState state){
        if (this.stateChangeListener != null) {
            this.stateChangeListener.onStateChanged(state);
            Log.d("ENGINE_STATE_TAG", String.format("Engine state changed, current state is %s",
                    state.name()));
        }
    }

    public int getMediaPlayerCurrentPosition()
    {
        // Returns the raw player position with no wall-clock adjustment.
        return mediaPlayer.getCurrentPosition();
    }

    public VoiceProgress voiceProgress(){
        return voiceProgress;
    }


    @Override
    public VbExerciseProgress exerciseProgress() {
        return null;
    }

    public void setVoiceProgress(VoiceProgress voiceProgress){
        // Only the field is swapped; later voices from the pitch listener go to the new object.
        this.voiceProgress=voiceProgress;
    }

    /**
     * Начать воспроизведение и распознавание голоса.
     */
    public void play(){
        try {
            if (!isPlaying()) {
                // PLAYING is reported before the dispatcher and player start, so a listener sees
                // it even if starting then throws.
                sendStateChangedInListener(EngineState.PLAYING);
                pitchDispatcher.start();
                mediaPlayer.start();
                representer.start();
                // Voices recorded after the resume point move into the future line of
                // VoiceProgress.
                voiceProgress.startNewProgress(currentTick.ms());
                setSoundSettings();
            }
        } catch (Exception e) {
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
            // PAUSED is reported before anything pauses, and vbEngineListener is not told.
            sendStateChangedInListener(EngineState.PAUSED);
            mediaPlayer.pause();
            pitchDispatcher.pause();
            representer.pause();
        }
    }

    /**
     * Ставит воспроизведение с самого начала.
     */
    public void reset(){
        try {
            // The player is re-prepared from the same Uri and recorded voices are cleared. STOPPED
            // is reported only if this succeeds, and failures are only logged.
            pitchDispatcher.reset();
            mediaPlayer.reset();
            representer.reset();
            voiceProgress.clear();
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            sendStateChangedInListener(EngineState.STOPPED);
        } catch (Exception ex) {
            Log.e("RESET_ERROR", ex.getMessage(), ex);
        }
    }

    private void initExerciseRecord()
    {
        try {

            voiceRecordFile = File.createTempFile(UUID.randomUUID().toString(), ".vrec", cacheDir );
            // This engine has no MIDI path, so only the voice record path is stored.
            exerciseRecord = new ExerciseRecord(null, voiceRecordFile.getAbsolutePath());
        } catch (IOException e) {

            // The failure is reported but not rethrown.
            FirebaseCrash.report(new Exception("Cannot record Exercise", e));

        }
    }

    @Override
    public void rewindProgressInTicks(int progress){
        Log.d("ScrollProblem", "currentTick.get().intValue() + progress = " + (currentTick.ms().intValue() + progress));
        // progress is treated as a millisecond offset from the current tick: at 12000 with
        // progress 5000, the position becomes 17000.
        setProgressInMs(currentTick.ms().intValue() + progress);
    }

    @Override
    public void changeCalcDifficulty(float difficulty){

    }


    public int getProgressInMs(){
        return currentTick.ms().intValue();
    }

    public void setProgressInMs(int progress){
        // The player position is read before and after the tick moves, so the dispatcher learns
        // both ends of the jump; the representer then runs a single pass.
        int oldProgress = mediaPlayer.getCurrentPosition();
        currentTick.setInMs((long)progress);
        int newProgress = mediaPlayer.getCurrentPosition();
        pitchDispatcher.rewind(oldProgress, newProgress);
        representer.runOnce();
    }

    @Override
    public void stop() {
        // STOPPED is reported before the dispatcher and representer stop; the player itself is
        // left as it is.
        sendStateChangedInListener(EngineState.STOPPED);
        pitchDispatcher.stop();
        representer.reset();
    }

    /**
     * Громкость музыки, одинаковая для обоих каналов.
     * @param volume громкость от 0 до 1
     */
    public void setMusicVolume(float volume) {
        musicVolume = volume;
        // The same level goes to both channels.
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
     * Устанавливает громкость голоса пользователя.
     */
    public void setVoiceVolume(float volume) {
        // Only the dispatcher's voice level changes, since there is no MIDI vocal track here.
        pitchDispatcher.setVoiceVolume(volume);
    }

    @Override
    public void setGameAudioSettings(GameAudioSettings gameAudioSettings) {
        this.gameAudioSettings = gameAudioSettings;
    }

    public void setSoundSettings() {
        // Without game audio settings, nothing changes.
        if (gameAudioSettings == null) {
            return;
        }
        setMusicVolume(gameAudioSettings.getMusicVolume());
        setMicrophoneSensitivity(gameAudioSettings.getDbLevel());
        setVoiceVolume(gameAudioSettings.getVoiceVolume());
    }

    @Override
    public long durationInMs() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setAudioSettings(AudioSettings audioSettings) {
        // The new listener reads its buffer delay from the new settings.
        PitchListener pitchListener = voice -> {
            if (isPlaying()){
                VbVoice vbVoice = new VbVoice(voice, currentTick.msWithDelay(audioSettings.bufferSizeDelayMs()));
                voiceProgress.addVoice(vbVoice);
            }
        };
        Log.d("VOICE_SECOND_PROBLEM", "pitchListener.this: " + pitchListener);
        // The old dispatcher is stopped before being replaced; the replacement always records to
        // voiceRecordFile and starts only if playback is running.
        pitchDispatcher.stop();
        pitchDispatcher = new PitchDispatcher(audioSettings, pitchListener, voiceRecordFile, mediaPlayer.getDuration());
        if (isPlaying()) {
            pitchDispatcher.start();
        }
    }

    @Override
    public VbExerciseResult getVbExerciseResult() { return exerciseProgress().result(); }

    @Override
    public void setNewMidiFile(VbMidiFile vbMidifile) {
        //notyetimplemented
    }

    /**
     * Same as the natural end of the song.
     */
    @Override
    public void onFinish() {
        // The player is paused, so its position is kept; the representer stops, then FINISHED goes
        // out before the dispatcher stops, as in the completion listener.
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        representer.pause();
        sendStateChangedInListener(EngineState.FINISHED);
        pitchDispatcher.stop();
    }

    @Override
    public void setCurrentMs(Long ms) {
        // Only forward steps of at most MAX_POSITION_STEP_MS count: 1000 then 1800 adds 800, while
        // 1800 then 4000 adds nothing.
        if (lastCurrentMs != null && ms > lastCurrentMs && ms - lastCurrentMs <= MAX_POSITION_STEP_MS) {
            singDurationMs += ms - lastCurrentMs;
        }
        lastCurrentMs = ms;
    }

    @Override
    public long getSignDurationSec() {
        // Integer division drops the remainder, so 1500 ms reports 1.
        return singDurationMs / 1000;
    }

    @Override
    public LiveData<Boolean> getLiveReadyEvent() {
        return liveReadyEvent;
    }
}
