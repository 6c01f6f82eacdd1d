/*
 * Puts a VoiceHitsModel's description and performer into two text views through data binding's
 * dirty-flag cycle. setVoiceHitItem, and setVariable for id 8, store the model and set bit 0x1,
 * while invalidateAll sets bit 0x2. All flag changes happen under the object's lock and are
 * followed by a rebind request. executeBindings takes and clears the flags, and if either bit was
 * set, it copies both strings from the current model to the views.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Shows the song name (description) and performer of a voice hit.
 */
public class VoiceHitItemBindingImpl extends VoiceHitItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from ids. Slots 1 and 2 are the bound text views found by tag, and
        // slot 0 is the card root, so mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.iv_course_from_scratch, 3);
        sViewsWithIds.put(R.id.tv_result, 4);
        sViewsWithIds.put(R.id.iv_pro, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public VoiceHitItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VoiceHitItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is alphabetical by field: card (0), ivCourseFromScratch (3), ivPro (5), tvResult
        // (4).
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The text views with binding expressions have no ids, so only this class keeps them.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Removes the tags that mapBindings relied on to find these views.
        this.card.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The initializer sets every bit; invalidateAll narrows it to 0x2 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 matches the id passed to notifyPropertyChanged. Other ids leave the binding untouched
        // and return false.
        if (8 == variableId) {
            setVoiceHitItem((ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVoiceHitItem(@Nullable ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel VoiceHitItem) {
        // Assigned before the flag so the scheduled rebind reads this model.
        this.mVoiceHitItem = VoiceHitItem;
        synchronized(this) {
            // OR preserves a pending 0x2 from invalidateAll rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are notified before the rebind is requested.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Null defaults mean a null voiceHitItem blanks both text views.
        java.lang.String voiceHitItemDescription = null;
        java.lang.String voiceHitItemPerformer = null;
        ru.sollenix.vocaberry.domain.firebase.VoiceHitsModel voiceHitItem = mVoiceHitItem;

        // Example: a new card holds 0x2, and setVoiceHitItem raises it to 0x3. The mask 0x3
        // matches, so both strings are read. With no bit set, the model is not touched.
        if ((dirtyFlags & 0x3L) != 0) {
                if (voiceHitItem != null) {
                    // read voiceHitItem.description
                    voiceHitItemDescription = voiceHitItem.getDescription();
                    // read voiceHitItem.performer
                    voiceHitItemPerformer = voiceHitItem.getPerformer();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The description fills the slot-1 view and the performer fills the slot-2 view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voiceHitItemDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, voiceHitItemPerformer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
