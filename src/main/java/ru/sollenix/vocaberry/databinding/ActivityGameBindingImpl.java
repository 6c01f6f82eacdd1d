/*
 * Keeps the game screen's four text views and two buttons in step with a GameViewModel. Each of
 * the view model's four observable string fields (currentTime, tempo, tone, fps) has its own
 * listener slot and dirty bit. When a field changes it sets its bit, the base class schedules a
 * rebind, and executeBindings then reads only the dirty fields and writes their text. Clicks on
 * the start and restart buttons come back through _internalCallbackOnClick with a source id and
 * are forwarded to the current view model. mDirtyFlags is shared by change callbacks, setViewModel
 * and the binding pass, and each method that touches it does so inside synchronized(this).
 */
package ru.sollenix.vocaberry.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.warkiz.widget.IndicatorSeekBar;

import ru.sollenix.vocaberry.BR;
import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.generated.callback.OnClickListener;
import ru.sollenix.vocaberry.view.game.GameView;

public class ActivityGameBindingImpl extends ActivityGameBinding implements ru.sollenix.vocaberry.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array, slots 7 to 19. Slots 0 to 6 hold the root and the six views with expressions, and
        // they are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_view, 7);
        sViewsWithIds.put(R.id.darkBackground, 8);
        sViewsWithIds.put(R.id.bottom_bar, 9);
        sViewsWithIds.put(R.id.whole_time, 10);
        sViewsWithIds.put(R.id.time_delimiter, 11);
        sViewsWithIds.put(R.id.midiProgress, 12);
        sViewsWithIds.put(R.id.ivRewindPro, 13);
        sViewsWithIds.put(R.id.note, 14);
        sViewsWithIds.put(R.id.rhythm, 15);
        sViewsWithIds.put(R.id.game_toolbar, 16);
        sViewsWithIds.put(R.id.btn_back, 17);
        sViewsWithIds.put(R.id.lesson_name, 18);
        sViewsWithIds.put(R.id.btnSoundSettingsDialog, 19);
    }
    // click callbacks: 1 = restart button, 2 = start/pause button
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Created once in the constructor and attached only on a pass that carries the 0x20 flag, so
     * these listener objects stay the same for the life of the binding.
     */
    private final android.view.View.OnClickListener mCallback14;

    public ActivityGameBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // Allocates 20 slots, one for each view index from 0 to 19, then hands the filled array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, one for each view model field registered in
        // executeBindings. Each cast index must match the slot the layout gives that view, or the
        // cast fails during construction.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[9]
            , (AppCompatImageButton) bindings[17]
            , (AppCompatImageView) bindings[19]
            , (AppCompatImageButton) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (RelativeLayout) bindings[8]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[16]
            , (GameView) bindings[7]
            , (AppCompatImageView) bindings[13]
            , (AppCompatTextView) bindings[18]
            , (IndicatorSeekBar) bindings[12]
            , (AppCompatImageView) bindings[14]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageButton) bindings[4]
            , (AppCompatImageView) bindings[15]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[10]
            );
        // These seven views are the ones missing from sViewsWithIds; their tags are reset to null
        // once the bindings array has been built.
        this.btnStart.setTag(null);
        this.currentTime.setTag(null);
        this.fps.setTag(null);
        this.notePercent.setTag(null);
        this.restartButton.setTag(null);
        this.rhythmPercent.setTag(null);
        this.rootConstraint.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick.
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Schedules the first binding pass, which sets all texts and attaches both click listeners
        // even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the 0x20 flag rather than OR-ing it in. Every mask that executeBindings
                // tests includes 0x20, so one pass rewrites all four texts and both click
                // listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including one set by a field change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 6 is accepted, the same id that setViewModel passes to notifyPropertyChanged.
        // Any other id returns false, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ru.sollenix.vocaberry.view.game.GameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.sollenix.vocaberry.view.game.GameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read all four fields from the new model and move the
            // four listener registrations onto them. With a null model, those registrations are
            // dropped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 currentTime,
        // 1 tempo, 2 tone, 3 fps. An unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTempo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFps((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentTime, int fieldId) {
        // An ObservableField reports a new value with BR._all, so only that id sets this field's
        // bit. Returning true lets the base class schedule a rebind; the three handlers below
        // follow the same rule for their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTempo(androidx.databinding.ObservableField<java.lang.String> ViewModelTempo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTone(androidx.databinding.ObservableField<java.lang.String> ViewModelTone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFps(androidx.databinding.ObservableField<java.lang.String> ViewModelFps, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that arrives while the
            // views are being written then sets fresh bits and causes another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFps = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTempo = null;
        java.lang.String viewModelTempoGet = null;
        java.lang.String viewModelTempoGetConcatPercent = null;
        ru.sollenix.vocaberry.view.game.GameViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentTime = null;
        java.lang.String viewModelToneGetConcatPercent = null;
        java.lang.String viewModelFpsGet = null;
        java.lang.String viewModelToneGet = null;

        // 0x3f covers all six flags. Each inner block tests its own field bit together with 0x10
        // and 0x20, so a new model or a full invalidation refreshes every field, while a single
        // field change refreshes only its own text.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentTime
                        viewModelCurrentTime = viewModel.currentTime;
                    }
                    // Called even when the field is null, so a listener left on an old view
                    // model's field is removed and replaced by one on the current field.
                    updateRegistration(0, viewModelCurrentTime);


                    if (viewModelCurrentTime != null) {
                        // read viewModel.currentTime.get()
                        viewModelCurrentTimeGet = viewModelCurrentTime.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tempo
                        viewModelTempo = viewModel.tempo;
                    }
                    updateRegistration(1, viewModelTempo);


                    // The value read here goes into rhythmPercent with "%" appended by plain
                    // string concatenation. A tempo of "85" shows "85%", and a null model or null
                    // value shows "null%".
                    if (viewModelTempo != null) {
                        // read viewModel.tempo.get()
                        viewModelTempoGet = viewModelTempo.get();
                    }


                    // read (viewModel.tempo.get()) + ("%")
                    viewModelTempoGetConcatPercent = (viewModelTempoGet) + ("%");
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tone
                        viewModelTone = viewModel.tone;
                    }
                    updateRegistration(2, viewModelTone);


                    // The tone value is shown in notePercent, and "%" is appended by concatenation
                    // just as it is for tempo.
                    if (viewModelTone != null) {
                        // read viewModel.tone.get()
                        viewModelToneGet = viewModelTone.get();
                    }


                    // read (viewModel.tone.get()) + ("%")
                    viewModelToneGetConcatPercent = (viewModelToneGet) + ("%");
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fps
                        viewModelFps = viewModel.fps;
                    }
                    updateRegistration(3, viewModelFps);


                    if (viewModelFps != null) {
                        // read viewModel.fps.get()
                        viewModelFpsGet = viewModelFps.get();
                    }
            }
        }
        // Only the invalidate-all flag reattaches the listeners. A field change or a new view
        // model leaves them in place, because the callbacks look up mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {

                    this.btnStart.setOnClickListener(mCallback14);
                    this.restartButton.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Runs whenever bit 0x1, 0x10 or 0x20 is set, and writes the value read above even
            // when it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTimeGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fps, viewModelFpsGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notePercent, viewModelToneGetConcatPercent);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rhythmPercent, viewModelTempoGetConcatPercent);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.started()
        boolean viewModelStartedInvokeViewModelStartedBoolean = false;
        ru.sollenix.vocaberry.view.game.GameViewModel viewModel1 = mViewModel;

        // sourceId is the number each OnClickListener was built with in the constructor. When no
        // view model is set, both cases do nothing, and any other id also has no effect.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel1.restart();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {
                    // viewModel.started()
                    viewModelStartedInvokeViewModelStartedBoolean = viewModel1.started();

                    // Toggles on the model's own state: if started() reports true the click
                    // pauses, otherwise it starts, so btnStart serves as both the start and the
                    // pause control.
                    if(viewModelStartedInvokeViewModelStartedBoolean) {
                        viewModel1.pause();
                    } else {
                        viewModel1.start();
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
        flag 3 (0x8L): viewModel.fps
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
