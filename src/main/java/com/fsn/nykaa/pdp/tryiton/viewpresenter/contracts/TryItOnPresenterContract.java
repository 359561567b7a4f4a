/*
 * Presenter contract for try-it-on: product actions plus loading screen arguments and building
 * request parameters.
 */
package com.fsn.nykaa.pdp.tryiton.viewpresenter.contracts;

import android.os.Bundle;

import com.fsn.nykaa.nykaabase.product.ProductActions;

import java.util.HashMap;

public interface TryItOnPresenterContract extends ProductActions {
    void loadArguments(Bundle args);

    HashMap buildRequestParams();
}
