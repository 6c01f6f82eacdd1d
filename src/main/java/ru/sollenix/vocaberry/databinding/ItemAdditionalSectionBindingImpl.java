/*
 * Fills the section row's views from the bound section model and forwards row clicks to the bound
 * fragment. The setters record what changed as a bit in mDirtyFlags and request a rebind.
 * executeBindings then copies and clears those bits under the lock and reapplies only the views
 * whose inputs changed. A single click listener, created in the constructor, calls back into
 * _internalCallbackOnClick, which reads the fragment and section current at that moment.
 */
package ru.sollenix.vocaberry.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sollenix.vocaberry.generated.callback.OnClickListener;

public class ItemAdditionalSectionBindingImpl extends ItemAdditionalSectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all five views by their binding tags, which the
        // constructor clears afterwards.
        sViewsWithIds = null;
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ItemAdditionalSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAdditionalSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (ru.sollenix.vocaberry.view.mainnew.ui.PercentageProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.ivSectionState.setTag(null);
        this.progressBar.setTag(null);
        this.sectionContainer.setTag(null);
        this.tvItemSectionNum.setTag(null);
        this.tvItemSectionTitle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener already exists when the first rebind
        // attaches it to sectionContainer.
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, yet this still refreshes the section views, because their
                // mask 0x5 includes 0x4.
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
        // 7: section, 1: fragment
        if (7 == variableId) {
            setSection((ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel) variable);
        }
        else if (1 == variableId) {
            setFragment((ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSection(@Nullable ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel Section) {
        this.mSection = Section;
        synchronized(this) {
            // ORs rather than assigns, so bits set by other setters since the last executeBindings
            // are kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 7 that setVariable maps to section, so property listeners see the
        // change under that id.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setFragment(@Nullable ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a fragment change alone
            // updates no view; the new value is simply used at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            // Reading and clearing together under the lock means a setter running during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionTextNum = null;
        ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel section = mSection;
        java.lang.String sectionTitle = null;
        int sectionIsCompleteViewVisibleViewGone = 0;
        int sectionIsCompleteViewGoneViewVisible = 0;
        ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment fragment = mFragment;
        boolean sectionIsComplete = false;

        // Mask 0x5 covers a section change (0x1) and a full invalidation (0x4). For example, flags
        // 0x1 after setSection give 0x1 & 0x5 = 0x1, so the row is refreshed, while flags 0x2
        // after setFragment give 0 and skip it.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null section leaves the title and number null and sectionIsComplete false, so
                // the row shows empty texts and the progress bar.
                if (section != null) {
                    // read section.title
                    sectionTitle = section.getTitle();
                    // read section.sectionTextNum
                    sectionTextNum = section.getSectionTextNum();
                    // read section.isComplete
                    sectionIsComplete = section.isComplete();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(sectionIsComplete) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read section.isComplete() ? View.GONE : View.VISIBLE
                sectionIsCompleteViewGoneViewVisible = ((sectionIsComplete) ? (View.GONE) : (View.VISIBLE));
                // read section.isComplete() ? View.VISIBLE : View.GONE
                sectionIsCompleteViewVisibleViewGone = ((sectionIsComplete) ? (View.VISIBLE) : (View.GONE));
        }
        // Only a full invalidation reattaches the listener; since the listener never changes,
        // section updates skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.sectionContainer.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivSectionState.setVisibility(sectionIsCompleteViewVisibleViewGone);
            this.progressBar.setVisibility(sectionIsCompleteViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSectionNum, sectionTextNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemSectionTitle, sectionTitle);
        }
    }
    /**
     * sourceId is not checked, because this binding registers a single callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        ru.sollenix.vocaberry.view.mainnew.additional_courses.additional_section.AdditionalSectionFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // section
        ru.sollenix.vocaberry.view.mainnew.models.view.AdditionalSectionItemModel section = mSection;
        // section != null
        boolean sectionJavaLangObjectNull = false;
        // fragment != null && section != null
        boolean fragmentJavaLangObjectNullSectionJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        sectionJavaLangObjectNull = (section) != (null);
        fragmentJavaLangObjectNullSectionJavaLangObjectNull = (fragmentJavaLangObjectNull) && (sectionJavaLangObjectNull);
        // A click is ignored until both the fragment and the section are set; otherwise the
        // fragment receives the section's guid rather than the model itself.
        if (fragmentJavaLangObjectNullSectionJavaLangObjectNull) {

            fragment.onSectionClick(section.getGuid());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): section
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
