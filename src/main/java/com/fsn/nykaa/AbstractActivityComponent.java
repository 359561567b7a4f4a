/*
 * Combines the app's activity-level injector, callback and listener interfaces with Hilt's
 * ActivityComponent into one abstract type that declares no members of its own. A concrete
 * subclass has to implement every abstract method from all of these interfaces, so a single
 * component object serves each activity-facing injection point. The two Hilt entry points let that
 * object hand out the default view-model factory for an activity and a builder for the fragment
 * components created beneath it. GeneratedComponent marks the type as a Hilt component.
 */
package com.fsn.nykaa;

import com.fsn.nykaa.activities.ActivityCallback;
import com.fsn.nykaa.activities.ActivityCallback2;
import com.fsn.nykaa.activities.MyAccountInjector;
import com.fsn.nykaa.activities.ShoppingActivityInjector;
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityComponent;
import com.fsn.nykaa.checkout_v2.views.activities.OrderSummaryActivityInjector;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivityInjector;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivityInjector;
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivityComponent;
import com.fsn.nykaa.nykaabase.product.ProductComponent;
import com.fsn.nykaa.plp2.presentation.ui.BestPriceInjector;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivityInjector;
import com.fsn.nykaa.push.PushListener;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivityInjector;
import com.fsn.nykaa.wallet.presentation.ui.ActivityInjector;

public abstract class AbstractActivityComponent implements
        ShoppingActivityInjector,
        ActivityCallback,
        ActivityCallback2,
        MyAccountInjector,
        CouponsActivityComponent,
        OrderSummaryActivityInjector,
        V2CartActivityInjector,
        HomeTabsActivityInjector,
        LoyaltyActivityComponent,
        ProductComponent,
        BestPriceInjector,
        PlpActivityInjector,
        PushListener,
        PersonalisedSearchActivityInjector,
        ActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
