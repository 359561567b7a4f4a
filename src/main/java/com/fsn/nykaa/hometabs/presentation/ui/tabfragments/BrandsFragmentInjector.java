package com.fsn.nykaa.hometabs.presentation.ui.tabfragments;

public interface BrandsFragmentInjector {
    /**
     * BaseTabFragment casts its generated component to this type and calls it at most once.
     */
    public void injectFragment(BrandsFragment fragment);
}
