/*
 * Concrete binding for the game screen layout. It maps the layout's views to slots, wires the
 * start and restart buttons to the view model, and keeps three text views in step with the model's
 * observable strings currentTime, tempo and tone. Change tracking runs through bits in
 * mDirtyFlags: setters and observable callbacks set bits and request a rebind, and executeBindings
 * later clears them and rewrites only the views whose bits were set. Every read and write of the
 * flags is synchronized on the instance.
 */
package ru.sollenix.vocaberry.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

public class ActivityGameAltBindingImpl extends ActivityGameAltBinding implements ru.sollenix.vocaberry.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts. sViewsWithIds maps views that have an id but no bound expression to
     * slots 6 to 16. Slots 0 to 5 hold the root and the views with expressions, whose tags are
     * cleared after mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_view, 6);
        sViewsWithIds.put(R.id.darkBackground, 7);
        sViewsWithIds.put(R.id.bottom_bar, 8);
        sViewsWithIds.put(R.id.whole_time, 9);
        sViewsWithIds.put(R.id.time_delimiter, 10);
        sViewsWithIds.put(R.id.midiProgress, 11);
        sViewsWithIds.put(R.id.note, 12);
        sViewsWithIds.put(R.id.rhythm, 13);
        sViewsWithIds.put(R.id.game_toolbar, 14);
        sViewsWithIds.put(R.id.btn_back, 15);
        sViewsWithIds.put(R.id.lesson_name, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Click handlers for restart (source id 1) and start/pause (source id 2). They are created
     * once and attached in executeBindings.
     */
    private final android.view.View.OnClickListener mCallback12;

    public ActivityGameAltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root plus the 16 views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityGameAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots are kept, for currentTime, tempo and tone. Each view is cast from its
        // slot, for example btnStart from slot 5 and currentTime from slot 1.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (ru.sollenix.vocaberry.view.game.GameView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.btnStart.setTag(null);
        this.currentTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notePercent.setTag(null);
        this.restartButton.setTag(null);
        this.rhythmPercent.setTag(null);
        // Tags the root so that a later bind() on the same view finds this binding.
        setRootTag(root);
        // listeners
        mCallback11 = new ru.sollenix.vocaberry.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so that the first pass binds the initial texts and attaches the
        // click listeners.
        mCallback12 = new ru.sollenix.vocaberry.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x10, which every mask in executeBindings includes. For example,
                // 0x10 & 0x19 is nonzero, so currentTime is bound. Listeners are attached only on
                // this full pass.
                mDirtyFlags = 0x10L;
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
        if (6 == variableId) {
            setViewModel((ru.sollenix.vocaberry.view.game.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x8 lies inside the masks 0x19, 0x1a and 0x1c, so a new model causes all three texts to
     * be re-read. The click listeners are not reattached, because they read mViewModel when
     * clicked.
     */
    public void setViewModel(@Nullable ru.sollenix.vocaberry.view.game.GameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 match the slots given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTempo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentTime, int fieldId) {
        // Field id 0 means the whole observable changed. Returning true tells the library a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTempo(androidx.databinding.ObservableField<java.lang.String> ViewModelTempo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTone(androidx.databinding.ObservableField<java.lang.String> ViewModelTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during binding set
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentTimeGet = null;
        // The model is read once into a local, so the whole pass uses the same instance.
        ru.sollenix.vocaberry.view.game.GameViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTempo = null;
        java.lang.String viewModelToneGetJavaLangObjectNull = null;
        java.lang.String viewModelToneGetJavaLangObjectNullPercent = null;
        java.lang.String viewModelTempoGetJavaLangObjectNull = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTone = null;
        java.lang.String viewModelTempoGet = null;
        java.lang.String viewModelTempoGetJavaLangObjectNullPercent = null;

        // 0x1f covers all five flags, so every value read is skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is currentTime, the model, or a full pass. updateRegistration moves the change
            // listener to the current observable, or drops it when there is none.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTime
                        viewModelCurrentTime = viewModel.currentTime;
                    }
                    updateRegistration(0, viewModelCurrentTime);


                    if (viewModelCurrentTime != null) {
                        // read viewModel.currentTime.get()
                        viewModelCurrentTimeGet = viewModelCurrentTime.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.tempo
                        viewModelTempo = viewModel.tempo;
                    }
                    updateRegistration(1, viewModelTempo);


                    if (viewModelTempo != null) {
                        // read viewModel.tempo.get()
                        viewModelTempoGet = viewModelTempo.get();
                    }
                // Appends a percent sign to the tempo text. For example, "80" shows as "80%".
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read String.valueOf(viewModel.tempo.get())
                    viewModelTempoGetJavaLangObjectNull = java.lang.String.valueOf(viewModelTempoGet);
                    // read String.valueOf(viewModel.tempo.get()) + "%"
                    viewModelTempoGetJavaLangObjectNullPercent = viewModelTempoGetJavaLangObjectNull + "%";
                }
            }
            // Same pattern for tone with mask 0x1c. For example, "95" becomes "95%" for
            // notePercent.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.tone
                        viewModelTone = viewModel.tone;
                    }
                    updateRegistration(2, viewModelTone);


                    if (viewModelTone != null) {
                        // read viewModel.tone.get()
                        viewModelToneGetJavaLangObjectNull = viewModelTone.get();
                    }


                    // read (viewModel.tone.get()) + ("%")
                    viewModelToneGetJavaLangObjectNullPercent = (viewModelToneGetJavaLangObjectNull) + ("%");
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnStart.setOnClickListener(mCallback12);
            this.restartButton.setOnClickListener(mCallback11);
        }
        // Each text view is rewritten only when its own mask matches, so a tempo change leaves
        // currentTime and notePercent untouched.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTimeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notePercent, viewModelToneGetJavaLangObjectNullPercent);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rhythmPercent, viewModelTempoGetJavaLangObjectNullPercent);
        }
    }
    /**
     * Source 1 restarts. Source 2 pauses when the model reports started and starts it otherwise.
     * Both do nothing when no model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        ru.sollenix.vocaberry.view.game.GameViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.restart();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    boolean viewModelStartedGet1 = false;

                    viewModelStartedGet1 = viewModel.started();


                    viewModelStartedGet1 = !viewModelStartedGet1;
                    if (viewModelStartedGet1) {
                        viewModel.start();
                    } else {
                        viewModel.pause();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentTime
        flag 1 (0x2L): viewModel.tempo
        flag 2 (0x4L): viewModel.tone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
