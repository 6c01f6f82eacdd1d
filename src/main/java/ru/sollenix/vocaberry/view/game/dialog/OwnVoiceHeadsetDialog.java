/*
 * Builds and immediately shows a dialog whose OK button can switch the live-effect status from
 * ALLOWED to ENABLED and restore the saved own-voice volume into the caller's seek bar and label.
 */
package ru.sollenix.vocaberry.view.game.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaygoo.widget.RangeSeekBar;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.oboe.LiveEffectWithoutWiredHeadset;

public class OwnVoiceHeadsetDialog {

    public OwnVoiceHeadsetDialog(final Context context, final RangeSeekBar mSeekBarAccompaniment, final TextView tvProgressAccompaniment) {

        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.own_voice_headset_dialog, false)
                .canceledOnTouchOutside(false)
                .build();

        dialog.findViewById(R.id.ok_btn).setOnClickListener(view -> {
            // Only an ALLOWED status is promoted; any other status leaves the seek bar untouched
            // and the dialog just closes.
            if (LiveEffectWithoutWiredHeadset.current == LiveEffectWithoutWiredHeadset.Status.ALLOWED) {
                LiveEffectWithoutWiredHeadset.current = LiveEffectWithoutWiredHeadset.Status.ENABLED;

                SharedPreferences settings = context.getSharedPreferences("SOUND_SETTINGS", Context.MODE_PRIVATE);
                // The volume is a percent stored in SOUND_SETTINGS, 70 when never saved, and is
                // shown both on the bar and as text.
                int vocalVolumePercent = settings.getInt("OWN_VOICE_VOLUME", 70);
                mSeekBarAccompaniment.setProgress(vocalVolumePercent);
                tvProgressAccompaniment.setText(String.valueOf(vocalVolumePercent));
            }
            dialog.dismiss();
        });
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Continue only closes, leaving status and volume unchanged.
        dialog.findViewById(R.id.continue_btn).setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

}
