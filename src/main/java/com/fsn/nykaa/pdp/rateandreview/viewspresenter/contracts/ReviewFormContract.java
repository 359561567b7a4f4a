/*
 * Presenter operations for the review form: restore launch arguments, then build the review
 * request map.
 */
package com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts;

import android.os.Bundle;

import com.fsn.nykaa.nykaabase.product.ProductActions;

import java.util.HashMap;

public interface ReviewFormContract extends ProductActions
{
    void restoreArguments(Bundle bundle);

    HashMap buildReviewParams();
}
