/*
 * The binding locates the screen's views once into a 23-slot array and hands them to the base
 * class fields, and three bits in mDirtyFlags record what must be refreshed. Setting a view model,
 * or a change in its currentTime field, sets bits and asks for a rebind. executeBindings then
 * reads the field and writes its text into the currentTime view. The start button's click goes
 * through mCallback1 into _internalCallbackOnClick, which reads the view model at click time. Only
 * currentTime is observed, so no other view model change refreshes this layout.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;
import ru.sollenix.vocaberry.generated.callback.OnClickListener;

/**
 * Binds activity_game_refactor to GameViewModel: the current time follows
 * viewModel.currentTime and the start button starts or pauses the game.
 */
public class ActivityGameRefactorBindingImpl extends ActivityGameRefactorBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array, for example btnBack to 5.
        // Slots 0 to 2 hold the root, btnStart and currentTime, which are found through their
        // layout tags instead of through this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_content, 3);
        sViewsWithIds.put(R.id.game_toolbar, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.lesson_name, 7);
        sViewsWithIds.put(R.id.settings_layout, 8);
        sViewsWithIds.put(R.id.btn_song_text_mode, 9);
        sViewsWithIds.put(R.id.btnSoundSettingsDialog, 10);
        sViewsWithIds.put(R.id.percent_layout, 11);
        sViewsWithIds.put(R.id.ic_percent, 12);
        sViewsWithIds.put(R.id.txt_percent, 13);
        sViewsWithIds.put(R.id.karaoke_text, 14);
        sViewsWithIds.put(R.id.game_view, 15);
        sViewsWithIds.put(R.id.equalizer_layout, 16);
        sViewsWithIds.put(R.id.equalizer, 17);
        sViewsWithIds.put(R.id.bottom_bar, 18);
        sViewsWithIds.put(R.id.whole_time, 19);
        sViewsWithIds.put(R.id.midiProgress, 20);
        sViewsWithIds.put(R.id.btn_stop, 21);
        sViewsWithIds.put(R.id.repeat_dialog_view, 22);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityGameRefactorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot, 22 for repeat_dialog_view, plus one. A new view with an id needs
        // its own slot and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGameRefactorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 holds the registration on
        // viewModel.currentTime. The casts follow the base constructor's parameter order, so each
        // index must stay paired with its type.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (ru.sollenix.vocaberry.view.game.GameView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (ru.sollenix.vocaberry.view.KaraokeWordsTextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (com.warkiz.widget.IndicatorSeekBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            );
        this.btnStart.setTag(null);
        this.currentTime.setTag(null);
        this.rootConstraint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The all-ones start value is replaced by only bit 0x4, so the first executeBindings
        // installs the click listener and sets the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It replaces any bits already set, and that loses
                // nothing, because 0x4 alone redoes both bindings.
                mDirtyFlags = 0x4L;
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
        // 6 is the id of the viewModel variable. Any other id returns false, so the caller knows
        // the variable was not taken.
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
            // Bit 0x2 refreshes the text but not the click listener; the listener reads the view
            // model only when the button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentTime, int fieldId) {
        // ObservableField.set reports BR._all, so this is the branch that sees each new time
        // string. Returning true asks for a rebind.
        if (fieldId == ru.sollenix.vocaberry.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentTimeGet = null;
        ru.sollenix.vocaberry.view.game.GameViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentTime = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentTime
                    viewModelCurrentTime = viewModel.currentTime;
                }
                // With no view model this registers null, which drops the listener on the previous
                // field, so a replaced view model stops updating this screen.
                updateRegistration(0, viewModelCurrentTime);

                if (viewModelCurrentTime != null) {
                    // read viewModel.currentTime.get()
                    viewModelCurrentTimeGet = viewModelCurrentTime.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // For example, after setViewModel only 0x2 is set: 0x2 & 0x4 is 0, so this line is
            // skipped, while 0x2 & 0x7 is 2, so the text below is still written.
            this.btnStart.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // If there is no view model or the field is empty, the text is set to null, which
            // shows as empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentTime, viewModelCurrentTimeGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.sollenix.vocaberry.view.game.GameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // A click before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {
            // viewModel.started() ? viewModel.pause() : viewModel.start()
            if (viewModel.started()) {
                viewModel.pause();
            } else {
                viewModel.start();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
