/*
 * Callback that receives each detected pitch in hertz from PitchDispatcher.
 */
package ru.sollenix.vocaberry.sound;

public interface PitchListener {
	void change(float pitchInHz);
}
