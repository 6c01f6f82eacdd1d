/*
 * Holds one VbVocalRange, given to the constructor and returned unchanged by vbVocalRange(), as
 * the payload of a range-change message.
 */
package ru.sollenix.vocaberry.view.voicerange;

import ru.sollenix.vocaberry.domain.userdata.VbVocalRange;

public class VocalRangeChangedMessageEvent {
    private VbVocalRange vbVocalRange;

    public VocalRangeChangedMessageEvent(VbVocalRange vbVocalRange) {
        this.vbVocalRange = vbVocalRange;
    }

    public VbVocalRange vbVocalRange() {
        return this.vbVocalRange;
    }
}
