/*
 * Shows a SongModel's title and date in two text views, using data binding's dirty-flag cycle.
 * setSongModel and setVariable store the model and set bit 0x1, while invalidateAll sets bit 0x2.
 * Both go through the object's lock and then schedule a rebind. executeBindings takes and clears
 * the flags. If either bit was set, it reads the title and date from the current model and writes
 * them to the text views.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.R;

/**
 * Shows the title and date of a songModel.
 */
public class SongItemBindingImpl extends SongItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the popup icon has an id. The text views at slots 1 and 2 are located by
        // mapBindings through their binding tags, and slot 0 is the songItem root, so 4 slots are
        // needed.
        sViewsWithIds.put(R.id.iv_popup, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public SongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // The two text views have no ids, so they are kept in these private fields rather than in
        // the superclass.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clears the tags mapBindings used to find these views.
        this.songItem.setTag(null);
        this.mboundView1.setTag(null);
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, which executeBindings treats as a reason to refresh both texts.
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
        // 2 is the same id this class passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing.
        if (2 == variableId) {
            setSongModel((ru.sollenix.vocaberry.view.mainnew.models.SongModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSongModel(@Nullable ru.sollenix.vocaberry.view.mainnew.models.SongModel SongModel) {
        // The model is stored before the flag is set, so a rebind triggered by the flag already
        // sees the new model.
        this.mSongModel = SongModel;
        synchronized(this) {
            // OR keeps bit 0x2 if a full invalidation is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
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
        // Both start as null, so a null songModel clears both text views instead of leaving the
        // previous row's text.
        java.lang.String songModelTitle = null;
        java.lang.String songModelDate = null;
        ru.sollenix.vocaberry.view.mainnew.models.SongModel songModel = mSongModel;

        // For example, construction leaves 0x2, and setSongModel then makes it 0x3. 0x3 & 0x3 is
        // nonzero, so the texts are read. Once cleared to 0, a rebind skips this block.
        if ((dirtyFlags & 0x3L) != 0) {
                if (songModel != null) {
                    // read songModel.title
                    songModelTitle = songModel.getTitle();
                    // read songModel.date
                    songModelDate = songModel.getDate();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The title goes to the slot-1 view and the date to the slot-2 view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, songModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, songModelDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
