/*
 * Plays back a recorded voice take with a seek bar, an optional equalizer strip, and buttons to
 * save or share the recording. onCreateView binds the views through initGUI. onViewCreated then
 * takes the activity-scoped SongScreenViewModel and sets the toolbar state. It wires the shared
 * AudioWife player to the record file, adds the equalizer and seek handling only when a MIDI file
 * exists, and observes the subscription flag to enable or lock the controls. Save progress comes
 * back through this fragment's IRecordFileSaveCallback methods, and share progress through an
 * inline callback.
 */
package ru.sollenix.vocaberry.view.mainnew.songScreen.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File

import ru.sollenix.vocaberry.R
import ru.sollenix.vocaberry.domain.C
import ru.sollenix.vocaberry.sound.ExerciseRecord
import ru.sollenix.vocaberry.sound.VbMidiFile
import ru.sollenix.vocaberry.view.AnalyticEvents
import ru.sollenix.vocaberry.view.game.AudioWife
import ru.sollenix.vocaberry.view.game.dialog.ResultDialog
import ru.sollenix.vocaberry.view.main.SubscriptionActivity
import ru.sollenix.vocaberry.view.main.views.EqualizerView
import ru.sollenix.vocaberry.view.mainnew.songScreen.SongScreenViewModel
import ru.sollenix.vocaberry.view.mainnew.songScreen.StateSongScreenActivity
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileSaveCallback
import ru.sollenix.vocaberry.view.mainnew.songScreen.interfaces.IRecordFileShareCallback

class ListenSongFragment : Fragment(), IRecordFileSaveCallback {

    private lateinit var btnDownloadRecord: FloatingActionButton
    private lateinit var btnShareRecord: FloatingActionButton
    private lateinit var equalizer: FrameLayout
    private lateinit var wholeTime: TextView
    private lateinit var midiProgress: AppCompatSeekBar
    private lateinit var progressDownload: ProgressBar
    private lateinit var progressShare: ProgressBar
    private lateinit var proInfoLayout: ConstraintLayout
    private lateinit var btnBuyPro: MaterialButton
    private lateinit var btnPlay: FloatingActionButton
    private lateinit var btnPause: FloatingActionButton

    private var equalizerView: EqualizerView? = null

    private lateinit var songScreenViewModel: SongScreenViewModel

    /**
     * Converts dp to pixels by screen density; adding 0.5 before truncating rounds to the nearest
     * pixel, e.g. 24 dp at density 1.33 gives 31.92 + 0.5 = 32.42, so 32.
     */
    private fun getPixel(dpSize: Int): Int {
        val scale = requireContext().resources.displayMetrics.density
        return (dpSize * scale + 0.5f).toInt()
    }

    /**
     * Hands a file Uri built from the record path to the AudioWife singleton, which then drives
     * the play and pause buttons, the seek bar and the total-time label. On any exception it only
     * logs, reports to analytics and shows an error toast, leaving the screen without a working
     * player.
     */
    private fun initAudioPlayer(record: ExerciseRecord) {
        try {
            val audioUri = Uri.fromFile(File(record.pathToVoiceRecord))
            AudioWife.getInstance().init(context, audioUri)
                .setPlayView(btnPlay)
                .setPauseView(btnPause)
                .setSeekBar(midiProgress)
                .setTotalTimeView(wholeTime)
        } catch (e: Exception) {
            Log.e(ResultDialog::class.java.simpleName, e.message.toString())
            AnalyticEvents.getInstance().log("Cannot initiate Audio Player: ${e.message}")
            Toast.makeText(context, requireContext().getString(R.string.error), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Builds the EqualizerView from the MIDI data and its duration in milliseconds. It then
     * replaces the frame's layout params so the strip spans the full width at a fixed 24 dp
     * height.
     */
    private fun initEqualizer(vbMidiFile: VbMidiFile) {
        requireContext().let {
            equalizerView = EqualizerView(
                it,
                vbMidiFile.equalizerProgress(36),
                vbMidiFile.durationMs(),
                ContextCompat.getColor(requireContext(), R.color.color_equalizer_record)
            )
            equalizer.addView(equalizerView)
            equalizer.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                getPixel(24))
        }
    }

    /**
     * Click listeners read songScreenViewModel only when tapped, so they rely on onViewCreated
     * having assigned it first. Passing this as the save callback lets the view model toggle the
     * download spinner through showDownloadProgress and hideDownloadProgress.
     */
    private fun initGUI(root: View) {
        btnPlay = root.findViewById(R.id.btn_play)
        btnPause = root.findViewById(R.id.btn_pause)

        btnDownloadRecord = root.findViewById(R.id.btn_download_record)
        btnDownloadRecord.setOnClickListener {
            songScreenViewModel.saveRecord(
                songScreenViewModel.getResultRecord(),
                requireActivity(),
                this
            )
        }

        btnShareRecord = root.findViewById(R.id.btn_share_record)
        btnShareRecord.setOnClickListener {
            songScreenViewModel.shareFile(
                songScreenViewModel.getResultRecord(),
                requireActivity(),
                object : IRecordFileShareCallback{
                    // While a share is being prepared, the spinner takes the button's place, so
                    // the button cannot be tapped again.
                    override fun showShareProgress() {
                        progressShare.visibility = View.VISIBLE
                        btnShareRecord.visibility = View.INVISIBLE
                    }

                    override fun hideShareProgress() {
                        progressShare.visibility = View.INVISIBLE
                        btnShareRecord.visibility = View.VISIBLE
                    }

                }
            )
        }

        equalizer = root.findViewById(R.id.equalizer)
        wholeTime = root.findViewById(R.id.whole_time)
        midiProgress = root.findViewById(R.id.midiProgress)
        progressDownload = root.findViewById(R.id.progress_download)
        progressShare = root.findViewById(R.id.share_progress)
        proInfoLayout = root.findViewById(R.id.pro_info_layout)
        btnBuyPro = root.findViewById(R.id.btn_buy_pro)

        btnBuyPro.setOnClickListener() {
            openSubscribeActivity()
        }
    }

    /**
     * onProgressChanged ignores the fromUser flag, so the equalizer and the player runtime follow
     * both drags and player-driven updates. Dragging pauses playback; on release the player seeks
     * to the chosen position and resumes. The `!!` on equalizerView holds because this listener is
     * installed only right after initEqualizer.
     */
    private fun initMidiProgress() {
        midiProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, p: Int, b: Boolean) {
                equalizerView!!.setProgress(p.toLong())
                AudioWife.getInstance().updateRuntime(p)
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
                AudioWife.getInstance().pause()
            }

            override fun onStopTrackingTouch(seek: SeekBar) {
                val progress = seek.progress
                equalizerView!!.setProgress(progress.toLong())
                AudioWife.getInstance().setProgress(progress)
                AudioWife.getInstance().play()
            }
        })
    }

    /**
     * Logs the Pro button click with the lesson name, then opens SubscriptionActivity with a
     * PLACE_NAME extra naming the result screen.
     */
    private fun openSubscribeActivity() {
        AnalyticEvents.getInstance().sendClickProButton(
            AnalyticEvents.ProTransitionPlace.result, songScreenViewModel.getFullLessonName()
        )
        val intent = Intent(context, SubscriptionActivity::class.java)
        intent.putExtra("PLACE_NAME", C.PurchasesPlace.result.name)
        startActivity(intent)
    }

    /**
     * Passing true unlocks every control and hides the Pro prompt; passing false disables them and
     * shows it. equalizerView uses a safe call because it stays null when no MIDI file was
     * available.
     */
    private fun setEnableUI(isEnable: Boolean) {
        midiProgress.setEnabled(isEnable)
        equalizerView?.setEnabled(isEnable)
        btnShareRecord.setEnabled(isEnable)
        btnPlay.setEnabled(isEnable)
        btnDownloadRecord.isEnabled = isEnable
        btnPause.isEnabled = isEnable
        proInfoLayout.visibility = if (isEnable) View.INVISIBLE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.listen_song_fragment, container, false)
        initGUI(rootView)
        return rootView
    }

    /**
     * Pauses the shared player so audio stops when the fragment goes away. Any failure is
     * swallowed, and it is logged only when it carries a message.
     */
    override fun onDestroy() {
        try {
            AudioWife.getInstance().pause()
        } catch (e: Exception) {
            if (e.message != null) Log.e(ListenSongFragment::class.java.simpleName, e.message!!)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the view model to the activity makes this fragment share the record, the MIDI
        // file and the subscription state with the rest of the song screen.
        songScreenViewModel = ViewModelProvider(requireActivity()).get(
            SongScreenViewModel::class.java
        )
        songScreenViewModel.setStateActivityToolBar(StateSongScreenActivity.OPEN_LISTEN)
        initAudioPlayer(songScreenViewModel.getResultRecord())
        val midiFile: VbMidiFile? = songScreenViewModel.getMidiFile()
        // Without a MIDI file there is no equalizer and no seek listener; the player still gets
        // the seek bar through initAudioPlayer.
        if (midiFile != null) {
            initEqualizer(midiFile)
            initMidiProgress()
        }

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. Null
        // values are skipped, so the controls keep their current state until a real true or false
        // arrives.
        songScreenViewModel.getLiveHasSubs().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(enabled: Boolean?) {
                enabled?.apply {
                    setEnableUI(enabled)
                }
            }
        })
    }

    /**
     * Hides the download button and shows its spinner while the view model saves the record;
     * hideDownloadProgress reverses this.
     */
    override fun showDownloadProgress() {
        btnDownloadRecord.visibility = View.INVISIBLE
        progressDownload.visibility = View.VISIBLE
    }

    override fun hideDownloadProgress() {
        progressDownload.visibility = View.INVISIBLE
        btnDownloadRecord.visibility = View.VISIBLE
    }
}
