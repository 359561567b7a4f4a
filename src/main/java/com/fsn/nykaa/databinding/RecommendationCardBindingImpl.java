/*
 * Binds one recommendation widget card, a cartRangeAddView, a tag RecyclerView and a text view,
 * from seven variables. Each setter stores its value, sets its own dirty bit, notifies the
 * property and requests a rebind. The bits are index 0x1, total 0x2, product 0x4, summaryViewModel
 * 0x8, itemViewModel 0x10, filterQuery 0x20 and tracker 0x40, and invalidateAll sets 0x80.
 * executeBindings reads and clears the bits and passes all seven values to bindCartRange on any
 * change. It refreshes the tag list and text only when the product changed or a full refresh is
 * pending.
 */
package com.fsn.nykaa.databinding;

import android.view.View;

import com.fsn.nykaa.superstore.R;

public class RecommendationCardBindingImpl extends RecommendationWidgetItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. Slots 4 to 12 are views found by id, and slots 0 to 3 are
        // the root, recyclerView, discountText and cartRangeAddView.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_recommendation_widget_card, 4);
        sViewsWithIds.put(R.id.iv_image, 5);
        sViewsWithIds.put(R.id.flow_variant_and_mrp, 6);
        sViewsWithIds.put(R.id.tv_variant, 7);
        sViewsWithIds.put(R.id.tv_mrp, 8);
        sViewsWithIds.put(com.fsn.nykaa.superstore.R.id.barrier, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.tv_price_per_piece, 11);
        sViewsWithIds.put(R.id.tv_profit_margin, 12);
    }

    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecommendationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RecommendationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, so only the setters and invalidateAll schedule rebinds.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (com.fsn.nykaa.plp2.presentation.ui.customview.CartRangeAddViewV2) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
        );
        this.cartRangeAddView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.discountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies outside all seven variable bits but inside both masks in executeBindings,
            // so a full refresh runs every binding.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids map to setters as follows: 37 index, 52 total, 39 product, 10 summaryViewModel, 9
        // itemViewModel, 18 filterQuery and 13 tracker. An unknown id returns false, and a value
        // of the wrong type fails its cast.
        if (37 == variableId) {
            setIndex((java.lang.Integer) variable);
        } else if (52 == variableId) {
            setTotal((java.lang.Integer) variable);
        } else if (39 == variableId) {
            setProduct((com.fsn.nykaa.pdp.models.Product) variable);
        } else if (10 == variableId) {
            setSummaryViewModel((com.fsn.nykaa.cart2.main.presentation.CartViewModel) variable);
        } else if (9 == variableId) {
            setItemViewModel((com.fsn.nykaa.cart2.main.presentation.CartActionListener) variable);
        } else if (18 == variableId) {
            setFilterQuery((com.fsn.nykaa.api.FilterQuery) variable);
        } else if (13 == variableId) {
            setTracker((com.fsn.nykaa.clevertap.PushClevertapEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIndex(java.lang.Integer Index) {
        this.mIndex = Index;
        // Each setter sets its bit under the lock that executeBindings uses to read and clear the
        // flags, so a bit set during a bind survives for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setTotal(java.lang.Integer Total) {
        this.mTotal = Total;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setProduct(com.fsn.nykaa.pdp.models.Product Product) {
        this.mProduct = Product;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setSummaryViewModel(com.fsn.nykaa.cart2.main.presentation.CartViewModel SummaryViewModel) {
        this.mSummaryViewModel = SummaryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(com.fsn.nykaa.cart2.main.presentation.CartActionListener ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setFilterQuery(com.fsn.nykaa.api.FilterQuery FilterQuery) {
        this.mFilterQuery = FilterQuery;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setTracker(com.fsn.nykaa.clevertap.PushClevertapEventViewModel Tracker) {
        this.mTracker = Tracker;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, and only the locals are used below.
        java.lang.Integer index = mIndex;
        java.lang.Integer total = mTotal;
        com.fsn.nykaa.pdp.models.Product product = mProduct;
        com.fsn.nykaa.cart2.main.presentation.CartViewModel summaryViewModel = mSummaryViewModel;
        com.fsn.nykaa.cart2.main.presentation.CartActionListener itemViewModel = mItemViewModel;
        com.fsn.nykaa.api.FilterQuery filterQuery = mFilterQuery;
        com.fsn.nykaa.clevertap.PushClevertapEventViewModel tracker = mTracker;
        java.lang.String productName = null;
        int indexJavaLangIntegerUnboxIndex = 0;
        int totalJavaLangIntegerUnboxTotal = 0;

        // 0xff covers every bit, so any setter or a full refresh enters this block. A null index
        // or total is passed on as 0.
        if ((dirtyFlags & 0xffL) != 0) {
                // read Index == null ? 0 : Index
                indexJavaLangIntegerUnboxIndex = index == null ? 0 : index;
                // read Total == null ? 0 : Total
                totalJavaLangIntegerUnboxTotal = total == null ? 0 : total;
                // 0x84 is product (0x4) plus full refresh (0x80). With a null product, productName
                // stays null, and the text view receives null.
                if((dirtyFlags & 0x84L) != 0) {
                        if(product != null) {
                            // read product.name
                            productName = product.name;
                        }
                }
        }
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: setTracker alone leaves the flags at 0x40. 0x40 & 0xff is nonzero, so
            // bindCartRange runs with all seven values. 0x40 & 0x84 is 0, so the tags and text
            // keep their content.
            com.fsn.nykaa.recommendation.product.presentation.widget.RecommendationWidgetAdapter.BindingViewHolder.bindCartRange(this.cartRangeAddView, product, indexJavaLangIntegerUnboxIndex, summaryViewModel, itemViewModel, totalJavaLangIntegerUnboxTotal, filterQuery, tracker);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // This runs when the product changed or on a full refresh: the tag list gets the
            // product and discountText gets the product.name read above.
            com.fsn.nykaa.plp2.presentation.viewholder.ProductCardViewHolder.bindPdtTags(this.recyclerView, product);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, productName);
        }
    }
}
