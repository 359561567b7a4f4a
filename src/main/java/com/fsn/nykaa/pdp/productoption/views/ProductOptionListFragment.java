/*
 * Shows one page of a product's child options (shades or sizes) as a grid and reports the user's
 * choice back through ProductOptionListPresenter. The presenter is built in onCreateView from the
 * fragment arguments. It then calls back showOptionProduct for shades or showSwatchProduct for
 * sizes, and each of these creates its adapter before setupRecyclerView attaches it. While the
 * fragment is started, tab changes arrive over EventBus and are forwarded to the presenter.
 * showCount returns the chosen position to the host activity as its result.
 */
package com.fsn.nykaa.pdp.productoption.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fsn.nykaa.adapter.AdapterLayoutType;
import com.fsn.nykaa.databinding.OptionsViewPagerBinding;
import com.fsn.nykaa.nykaabase.product.ProductFragment;
import com.fsn.nykaa.pdp.models.Product;
import com.fsn.nykaa.pdp.models.helper.ProductModelHelper;
import com.fsn.nykaa.pdp.productoption.adapters.ProductShadeAdapter;
import com.fsn.nykaa.pdp.productoption.adapters.SizeOptionAdapter;
import com.fsn.nykaa.pdp.productoption.events.TabSelectedEvent;
import com.fsn.nykaa.pdp.productoption.listeners.PositionChangeListener;
import com.fsn.nykaa.pdp.productoption.listeners.ProductSelectionListener;
import com.fsn.nykaa.pdp.productoption.presenter.ProductOptionListPresenter;
import com.fsn.nykaa.pdp.productoption.views.contracts.ProductOptionListView;
import com.fsn.nykaa.widget.GridSpacingItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductOptionListFragment extends ProductFragment implements ProductOptionListView {

    ProductOptionListPresenter presenter;
    OptionsViewPagerBinding binding;
    private Activity activity;
    /**
     * Read only when the shade adapter is constructed, so showProgress must be called before
     * showOptionProduct for the value to take effect.
     */
    private boolean progressEnabled = true;
    private Bundle arguments;
    /**
     * Replaced on every setupRecyclerView call; showOptionProduct scrolls through the instance
     * created by that call.
     */
    private GridLayoutManager gridLayoutManager;
    private ProductShadeAdapter shadeAdapter;
    private SizeOptionAdapter sizeAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OptionsViewPagerBinding.inflate(inflater);
        View root = binding.getRoot();
        presenter = new ProductOptionListPresenter(getActivity(), this);
        presenter.bindArguments(getArguments());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.refreshView();
    }

    @Override
    public void showOptionProduct(Product product, String priceListFormat) {
        // Must be assigned before setupRecyclerView, which picks shadeAdapter or sizeAdapter from
        // presenter.isShadesOption.
        shadeAdapter = new ProductShadeAdapter(activity, AdapterLayoutType.GRID, progressEnabled);
        setupRecyclerView();
        int scrollPosition = product.selectedPosition;
        // In BESTSELLERS mode only flagged children are shown, so the selected index must be
        // recomputed. For example, if children 1 and 3 of 5 are bestsellers and child 3 is
        // selected, the filtered list has 2 entries, the selection becomes index 1, and the grid
        // scrolls to 1.
        if (!TextUtils.isEmpty(priceListFormat) && priceListFormat.equalsIgnoreCase("BESTSELLERS")) {
            ArrayList<Product> bestSellersProduct = new ArrayList<>();
            for (Product childProduct: product.childProductList) {
                if (childProduct.isBestSeller) {
                    bestSellersProduct.add(childProduct);
                }
            }
            // Looks up the selected child by id inside the filtered list, because its index in
            // childProductList no longer matches.
            int position = ProductModelHelper.getInstance(getActivity()).getChildProductPositionById(bestSellersProduct, ProductModelHelper.getInstance(activity).getSelectedChildProduct(product).id);
            shadeAdapter.setShades(bestSellersProduct, position);
            scrollPosition = position;
        } else {
            shadeAdapter.setShades(product.childProductList, product.selectedPosition);
        }

        // Scrolls by the index within the list the adapter holds.
        gridLayoutManager.scrollToPosition(scrollPosition);
        shadeAdapter.setSelectionListener(new ProductSelectionListener() {
            @Override
            public void onProductSelected(Product selectedProduct, int position) {
                // Maps the tapped item back by id to its index in the full childProductList. In
                // the bestseller example above, a tap on filtered index 1 reports 3.
                presenter.onOptionClicked(ProductModelHelper.getInstance(getActivity()).getChildProductPositionById(product.childProductList, selectedProduct.id));
            }
        });
    }

    /**
     * Receives the TabSelectedEvent posted by ProductOptionsView's tab listener, but only between
     * onStart and onStop.
     */
    @Subscribe
    public void OnTabSelectionChange(TabSelectedEvent tabSelectionChange) {
        presenter.onTabSelected(tabSelectionChange.getTab());
    }

    @Override
    public void showSwatchProduct(Product product, String selectionType) {

        final int paddingInDP = 15;
        // Converts 15dp to pixels. At a density of 2.0 this gives 30px of padding on each side.
        int paddingPX = (int) (paddingInDP * presenter.getDisplayMetrics().density);
        binding.optionsList.setPadding(paddingPX, paddingPX, paddingPX, paddingPX);

        // Assigned before setupRecyclerView so the size adapter is available when the presenter
        // selects it.
        sizeAdapter = new SizeOptionAdapter(activity, AdapterLayoutType.GRID, false);
        setupRecyclerView();

        sizeAdapter.setSizes(product.childProductList, ProductModelHelper.getInstance(activity).getSelectedPosition(product));
        sizeAdapter.setSelectionListener(new PositionChangeListener() {
            @Override
            public void onPositionChanged(int position, Product product) {
                presenter.onShadeSelected(position);
            }
        });

    }

    @Override
    public void showProgress(boolean enabled) {
        progressEnabled = enabled;
    }

    public void storeArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void showCount(int position) {
        // Hands the position back under the "position" extra with RESULT_OK. Nothing happens if
        // the activity is gone or already finishing.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    protected void setupRecyclerView() {
        // Whichever adapter field was not assigned by the calling show method may still be null
        // here.
        binding.optionsList.setAdapter(presenter.isShadesOption ? shadeAdapter : sizeAdapter);
        binding.optionsList.setNestedScrollingEnabled(false);
        gridLayoutManager = new GridLayoutManager(activity, presenter.getColumnCount());
        binding.optionsList.addItemDecoration(new GridSpacingItemDecoration(activity, presenter.getSpacing(), presenter.getColumnCount()));
        binding.optionsList.setLayoutManager(gridLayoutManager);
    }
}
