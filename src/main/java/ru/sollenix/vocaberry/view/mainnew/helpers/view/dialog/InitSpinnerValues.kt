/*
 * Computes starting values for a transposition picker. create either reuses a saved tonality and
 * offset or derives an offset that centers the MIDI sing part on the user's vocal range. It then
 * shifts the part's lowest and highest notes by that offset and passes them to the constructor,
 * which works out how many steps down and up remain. Callers get the result through
 * InitSpinnerValuesListener.complete.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers.view.dialog

import androidx.core.util.Pair
import ru.sollenix.vocaberry.domain.music.NoteSign
import ru.sollenix.vocaberry.domain.music.Tonality
import ru.sollenix.vocaberry.domain.userdata.VbVocalRange
import ru.sollenix.vocaberry.sound.NoteRange
import ru.sollenix.vocaberry.sound.VbMidiFile
import kotlin.math.abs

data class InitSpinnerValues(
        val currentTonality: Tonality,
        val currentTonalityOffset: Int,
        private val lowestNoteInSingPart: NoteSign,
        private val highestNoteInSingPart: NoteSign
) {
    val pairTonalityOffset = Pair(currentTonality, currentTonalityOffset)

    /**
     * These run after the constructor properties are set, so they see the shifted notes. Each is
     * the absolute MIDI distance from a note to its bound, capped at 36.
     */
    val toLowCount = toLowCount()
    val toHighCount = toHighCount()

    interface InitSpinnerValuesListener {
        fun complete(values: InitSpinnerValues)
    }

    private fun toLowCount(): Int {
        val count = abs(lowestNoteInSingPart.midi - NoteSign.A_0.midi)
        return if (count > 36) 36 else count
    }

    private fun toHighCount(): Int {
        val count = abs(highestNoteInSingPart.midi - NoteSign.H_7.midi)
        return if (count > 36) 36 else count
    }

    companion object {

        @JvmStatic
        fun create(vbVocalRange: VbVocalRange, savedTonalityWithOffset: Pair<Tonality, Int>?,
                   currentTonality: Tonality, midiFile: VbMidiFile): InitSpinnerValues {
            // A saved pair takes priority. Both of its parts must be non-null, or !! throws.
            if (savedTonalityWithOffset != null) {
                val offset = savedTonalityWithOffset.second!!
                val tonality = savedTonalityWithOffset.first!!
                val lowestNoteInSingPart = midiFile.lowestNoteInSingPart().plus(offset)
                val highestNoteInSingPart = midiFile.highestNoteInSingPart().plus(offset)
                return InitSpinnerValues(tonality, offset, lowestNoteInSingPart,
                        highestNoteInSingPart)
            } else {
                // For example, a range middle of 60 and a part middle of 55 give an offset of 5,
                // so the tonality and both extreme notes move up five.
                val offset = vbVocalRange.middleNoteMidiNumber() - NoteRange(midiFile.lowestNoteInSingPart(), midiFile.highestNoteInSingPart()).middleNote().midi
                val tonality = currentTonality.transponate(offset)
                val lowestNoteInSingPart = midiFile.lowestNoteInSingPart().plus(offset)
                val highestNoteInSingPart = midiFile.highestNoteInSingPart().plus(offset)
                return InitSpinnerValues(tonality, offset, lowestNoteInSingPart, highestNoteInSingPart)
            }
        }
    }
}
