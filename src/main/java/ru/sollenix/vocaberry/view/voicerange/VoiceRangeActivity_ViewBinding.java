/*
 * Binder that fills VoiceRangeActivity's two view fields on construction and nulls them again in
 * unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType throws when an id is absent or its view has the wrong type.
 */
package ru.sollenix.vocaberry.view.voicerange;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.sollenix.vocaberry.R;

public class VoiceRangeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null here marks the binding as already released.
     */
    private VoiceRangeActivity target;

    @UiThread
    public VoiceRangeActivity_ViewBinding(VoiceRangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceRangeActivity_ViewBinding(VoiceRangeActivity target, View source) {
        this.target = target;

        target.voiceRangeView = Utils.findRequiredViewAsType(source, R.id.voice_range_view, "field 'voiceRangeView'", ru.sollenix.vocaberry.view.voicerange.drawable.VoiceRangeView.class);
        target.voiceRangeTextIndicator = Utils.findRequiredViewAsType(source, R.id.human_voice_range_text_indicator, "field 'voiceRangeTextIndicator'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceRangeActivity target = this.target;
        // A second unbind call fails fast instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceRangeView = null;
        target.voiceRangeTextIndicator = null;
    }
}
