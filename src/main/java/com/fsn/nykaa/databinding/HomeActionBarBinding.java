/*
 * Binds a toolbar layout that embeds four included button layouts and a search bar, and passes
 * binding work on to those included bindings. The constructor maps 17 views, registers the four
 * includes as contained bindings and calls invalidateAll, which marks this binding and each
 * include for a full rebind. A change reported by an include arrives in onFieldChange under its
 * local field id and sets one dirty bit. executeBindings clears the bits and then runs the pending
 * bindings of each include in turn. hasPendingBindings and setLifecycleOwner likewise fan out to
 * the same four includes.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.fsn.nykaa.superstore.R;

public class HomeActionBarBinding extends SearchActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots in total. The includes inside the containers at slots 1 to 4 are placed
        // in slots 5 to 8, each with its layout resource: slot 1 to 5, 2 to 6, 3 to 7 and 4 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);

        sIncludes.setIncludes(1
                , new String[]{"action_bar_button_layout_golden_text"}
                , new int[]{5}, new int[]{R.layout.action_bar_button_layout_golden_text});

        sIncludes.setIncludes(2
                , new String[]{"action_bar_button_layout_blue_text"}
                , new int[]{6}, new int[]{R.layout.action_bar_button_layout_blue_text});

        sIncludes.setIncludes(3
                , new String[]{"action_bar_button_layout"}
                , new int[]{7}, new int[]{R.layout.action_bar_button_layout});

        sIncludes.setIncludes(4
                , new String[]{"action_bar_image_button_layout"}
                , new int[]{8}, new int[]{R.layout.action_bar_image_button_layout});

        // The views that are reached only by id take slots 9 to 16. Slot 0, the toolbar, is not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_home_action_bar_main, 9);
        sViewsWithIds.put(R.id.iv_ss_main_logo, 10);
        sViewsWithIds.put(R.id.tv_toolbar_title, 11);
        sViewsWithIds.put(R.id.cl_home_action_bar_search_bar_layout, 12);
        sViewsWithIds.put(R.id.cl_home_action_bar_search_bar, 13);
        sViewsWithIds.put(R.id.iv_home_action_bar_search_icon, 14);
        sViewsWithIds.put(R.id.tv_home_action_bar_search_hint, 15);
        sViewsWithIds.put(R.id.et_home_action_bar_search, 16);
    }

    /**
     * Bits 1, 2, 4 and 8 each mark a change in one include, and 16 marks a full invalidation.
     * Starts with every bit set.
     */
    private long mDirtyFlags = -1;

    /**
     * @param bindingComponent - {@link DataBindingComponent}
     * @param root             - root
     */
    public HomeActionBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than OR-ing it, which drops any include bits. The includes are
            // then invalidated themselves, so each one also rebinds fully.
            mDirtyFlags = 16;
        }
        searchViewLayout.invalidateAll();
        filterLayout.invalidateAll();
        sortLayout.invalidateAll();
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first under the lock. The includes are asked
            // outside it, stopping at the first one with work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchViewLayout.hasPendingBindings()) {
            return true;
        }
        if (filterLayout.hasPendingBindings()) {
            return true;
        }
        if (sortLayout.hasPendingBindings()) {
            return true;
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {

        // No variables are declared, yet every id is reported as set.
        return true;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include receives the same owner, so anything lifecycle-aware bound inside them
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        searchViewLayout.setLifecycleOwner(lifecycleOwner);
        filterLayout.setLifecycleOwner(lifecycleOwner);
        sortLayout.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are the four include bindings; passing 4 as the local field count
        // reserves these ids. For example, id 2 is the golden text include and sets bit 4. Any
        // other id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeImageButtonLayoutBinding((ActionBarImageButtonLayoutBinding) object, fieldId);
            }
            case 1: {
                return onChangeButtonLayoutBinding((ImageTextRowBinding) object, fieldId);
            }
            case 2: {
                return onChangeGoldenTextBinding((BaseContentBinding) object, fieldId);
            }
            case 3: {
                return onChangeBlueTextBinding((IconTextRowBinding) object, fieldId);
            }
        }

        return false;
    }

    // field id 0 stands for a change of the whole included binding
    private boolean onChangeImageButtonLayoutBinding(ActionBarImageButtonLayoutBinding ProductCardBinding9, int fieldId) {
        // Only field id 0 sets bit 1 and returns true, which requests a rebind. Other field ids
        // leave the flags untouched and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonLayoutBinding(ImageTextRowBinding ProductCardBinding9, int fieldId) {
        // Same rule for local field 1, setting bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoldenTextBinding(BaseContentBinding ProductCardBinding9, int fieldId) {
        // Same rule for local field 2, setting bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBlueTextBinding(IconTextRowBinding ProductCardBinding9, int fieldId) {
        // Same rule for local field 3, setting bit 8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the includes run, so a change reported during their pass
        // sets new bits for the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs an include's bindings only if it has pending work, in the same
        // pass as this binding.
        executeBindingsOn(searchViewLayout);
        executeBindingsOn(filterLayout);
        executeBindingsOn(sortLayout);
        executeBindingsOn(titleLayout);
    }

    private HomeActionBarBinding(DataBindingComponent bindingComponent, @NonNull View root,
                                 @NonNull Object[] bindings) {
        // Passes 4 local fields for the includes. The four include bindings come first (slots 8,
        // 7, 6, 5), followed by the containers (3, 2, 4, 1, 9, 13, 12), the edit text (16), the
        // icons (14, 10), the toolbar (0), the hint (15) and the title (11).
        super(bindingComponent, root, 4,
                (ActionBarImageButtonLayoutBinding) bindings[8],
                (ImageTextRowBinding) bindings[7],
                (IconTextRowBinding) bindings[6],
                (BaseContentBinding) bindings[5],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[9],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[12],
                (EditText) bindings[16],
                (ImageView) bindings[14],
                (ImageView) bindings[10],
                (Toolbar) bindings[0],
                (TextView) bindings[15],
                (AppCompatTextView) bindings[11]);

        // Links each include to this binding as its parent binding.
        setContainedBinding(titleLayout);
        setContainedBinding(sortLayout);
        setContainedBinding(filterLayout);
        setContainedBinding(searchViewLayout);
        // Clears the tags on the four containers and the toolbar. setRootTag then tags the root
        // with this binding, and invalidateAll queues the first pass.
        this.resultsLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.suggestionsLayout.setTag(null);
        this.recentLayout.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
