/*
 * Wraps a data-binding layout as a RecyclerView row. It fills the binding variables from a
 * product, its actions and position, plus either a filter query or a user and store model;
 * getBinding exposes the binding only when it is a FooterViewBinding.
 */
package com.fsn.nykaa.plp.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fsn.nykaa.api.FilterQuery;
import com.fsn.nykaa.databinding.FooterViewBinding;
import com.fsn.nykaa.firebase.remoteconfig.model.StoreModel;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.nykaabase.product.ProductActions;
import com.fsn.nykaa.pdp.models.Product;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public ProductViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }

    public static ProductViewHolder create(LayoutInflater inflater, ViewGroup parent, int productType) {
        // The layout id is used as given; attachToRoot is false because RecyclerView attaches the
        // row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, productType, parent, false);
        return new ProductViewHolder(binding);
    }

    public void bindProduct(Product product, ProductActions actions, int position, FilterQuery filterQuery) {
        // Variables are set by numeric binding id, and executePendingBindings then applies them at
        // once, so a recycled row shows the new product before it is drawn.
        this.binding.setVariable(39, product);
        this.binding.setVariable(38, actions);
        this.binding.setVariable(37, position);
        this.binding.setVariable(20, filterQuery);
        this.binding.executePendingBindings();

    }

    /**
     * Same as bindProduct, except the filter query is replaced by a user and a store model under
     * their own ids.
     */
    public void bindProductWithUser(Product product, ProductActions actions, int position, User user, StoreModel storeModel) {
        this.binding.setVariable(39, product);
        this.binding.setVariable(38, actions);
        this.binding.setVariable(37, position);
        this.binding.setVariable(47, user);
        this.binding.setVariable(45, storeModel);
        this.binding.executePendingBindings();

    }

    public FooterViewBinding getBinding() {
        // Returns null for any other binding type, so callers must check the result.
        if (binding instanceof FooterViewBinding) {
            return (FooterViewBinding) binding;
        }
        return null;
    }
}
