/*
 * Merges the app's fragment-level injector, component and listener interfaces with Hilt's
 * FragmentComponent into one abstract type that declares no members itself. A concrete subclass
 * has to supply each abstract method those interfaces declare, so a single component object serves
 * all of these injection points. Through DefaultViewModelFactories.FragmentEntryPoint, Hilt can
 * also fetch the default view-model factory for a fragment from that same object.
 * GeneratedComponent marks it as a Hilt component.
 */
package com.fsn.nykaa;

import com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.OfferSelectionListener;
import com.fsn.nykaa.common.presentation.ui.FeatureComponent;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragmentInjector;
import com.fsn.nykaa.plp2.presentation.ui.SheetInjector;
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetInjector;
import com.fsn.nykaa.plp2.presentation.ui.FragmentInjector;
import com.fsn.nykaa.plp2.presentation.ui.SheetFragmentInjector;
import com.fsn.nykaa.profile.delete.presentation.ui.fragment.FragmentInjectorComponent;
import com.fsn.nykaa.recommendation.product.presentation.widget.MustSellWidgetInjector;
import com.fsn.nykaa.cart2.carthealth.CartHealthInjector;
import com.fsn.nykaa.cart2.carthealth.CartHealthSheetInjector;
import com.fsn.nykaa.cart2.cartleveloffers.CartLevelOffersInjector;
import com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragmentComponent;
import com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsDetailsComponent;
import com.fsn.nykaa.common.presentation.ui.DummyFeatureComponent;
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.BrandsFragmentInjector;
import com.fsn.nykaa.impersonation.presentation.ui.fragment.ImpersonationToggleFragmentInjector;
import com.fsn.nykaa.loyalty.presentation.LoyaltyComponent;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.EarningsFragmentComponent;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyInfoFragmentComponent;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyListFragmentComponent;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetV2Component;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetComponent;
import com.fsn.nykaa.offernudges.presentation.ui.fragment.OfferNudgesFragmentInjector;
import com.fsn.nykaa.recommendation.brand.presentation.widget.BrandRecommendationWidgetInjector;
import com.fsn.nykaa.wallet.presentation.ui.WalletInfoFragmentInjector;
import com.fsn.nykaa.wallet.presentation.ui.WalletTransactionsFragmentInjector;

/**
 * Two supertypes share the simple name FragmentInjector. The plp2 one is imported, so the
 * whatsappmodel one is written with its full name to keep both in the list. If two listed
 * interfaces ever declare methods with the same signature but incompatible return types, this
 * class stops compiling, so a method added to any of them must not clash with the others.
 */
public abstract class AbstractFragmentComponentBase implements CartHealthInjector,
        CartHealthSheetInjector,
        CartLevelOffersInjector,
        CouponsFragmentComponent,
        CouponsDetailsComponent,
        OfferSelectionListener,
        DummyFeatureComponent,
        FeatureComponent,
        BrandsFragmentInjector,
        ImpersonationToggleFragmentInjector,
        LoyaltyComponent,
        EarningsFragmentComponent,
        LoyaltyInfoFragmentComponent,
        LoyaltyListFragmentComponent,
        LoyaltyTargetV2Component,
        LoyaltyTargetComponent,
        OfferNudgesFragmentInjector,
        SheetInjector,
        FragmentInjector,
        SheetFragmentInjector,
        PlpFragmentInjector,
        FragmentInjectorComponent,
        BrandRecommendationWidgetInjector,
        MustSellWidgetInjector,
        ProductRecommendationWidgetInjector,
        WalletInfoFragmentInjector,
        WalletTransactionsFragmentInjector,
        com.fsn.nykaa.whatsappmodel.presentation.ui.FragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
