/*
 * Presenter operations for the rating-only screen: restore launch arguments, then build the rating
 * request map.
 */
package com.fsn.nykaa.pdp.rateandreview.viewspresenter.contracts;

import android.os.Bundle;

import com.fsn.nykaa.nykaabase.product.ProductActions;

import java.util.HashMap;

public interface RatingFormContract extends ProductActions
{
    void restoreArguments(Bundle bundle);

    HashMap buildRatingParams(boolean isSizedImage);
}
