/*
 * Binds one StoreItem to four text views. setStoreItem stores the item, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2, and executeBindings writes all four texts
 * whenever either bit is set. Views 5 to 9 are found by id, the four text views fill slots 1 to 4,
 * and setVariable accepts only id 44.
 */
package com.fsn.nykaa.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fsn.nykaa.model.StoreItem;
import com.fsn.nykaa.superstore.R;

public class StoreItemBinding extends StoreItemFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_store_icon, 5);
        VIEWS_WITH_IDS.put(R.id.llStoreDetails, 6);
        VIEWS_WITH_IDS.put(R.id.llStoreActions, 7);
        VIEWS_WITH_IDS.put(R.id.iv_googlemap, 8);
        VIEWS_WITH_IDS.put(R.id.v_divider, 9);
    }

    public StoreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String storeType;
        String storeTime;
        String distanceText;
        String city;
        String title;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StoreItem storeItem = this.mStoreItem;
        // Mask 3 covers a new item (bit 1) and a full invalidation (bit 2); when neither is set,
        // nothing is written.
        long j = 3 & dirtyFlags;
        if (j != 0) {
            // A null item leaves every read field null.
            if (storeItem != null) {
                distanceText = storeItem.getDistance_text();
                storeTime = storeItem.getStore_time();
                storeType = storeItem.getStore_type();
                city = storeItem.getCity();
                title = storeItem.getStore_title();
            } else {
                distanceText = null;
                storeTime = null;
                storeType = null;
                city = null;
                title = null;
            }
            // The subtitle text joins title and city with a comma and a space; for example,
            // "Central Store" and "Pune" give "Central Store, Pune".
            title = title + ", " + city;
        } else {
            title = null;
            distanceText = null;
            storeTime = null;
            storeType = null;
        }
        // Maps each value to its view: titleText shows the distance text, subtitleText the joined
        // title and city, priceText the store time and badgeText the store type.
        if (j != 0) {
            TextViewBindingAdapter.setText(this.titleText, distanceText);
            TextViewBindingAdapter.setText(this.subtitleText, title);
            TextViewBindingAdapter.setText(this.priceText, storeTime);
            TextViewBindingAdapter.setText(this.badgeText, storeType);
        }
    }

    @Override
    public void setStoreItem(@Nullable StoreItem storeItem) {
        this.mStoreItem = storeItem;
        synchronized (this) {
            // OR-ing bit 1 keeps any pending bit 2, so both are handled together in the next pass.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2, which mask 3 includes, so the next pass rewrites all four texts from the
            // current item.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses any id other than 44 with false and leaves the item as is.
        if (44 != variableId) {
            return false;
        }
        setStoreItem((StoreItem) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 are the text views and slots 5 to 9 the id-mapped views; the arguments
        // follow the superclass parameter order.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[5], (RelativeLayout) bindings[7], (LinearLayout) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (View) bindings[9]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
