/*
 * Assembles the application's dependency graph as nested components: a singleton root, an
 * activity-retained layer, an activity layer, and below each activity both fragment and ViewModel
 * components. Each layer is made by a builder that null-checks its required inputs and refuses to
 * build without them. The root keeps fifty lazily built, cached bindings, such as APIs,
 * repositories, the context, preferences and a coroutine dispatcher, each chosen by an integer id
 * in a switch. Children hold references to their parents and read those shared bindings to build
 * use cases, ViewModels and fragment fields, and ViewModels are registered by fully qualified
 * class name.
 */
package com.fsn.nykaa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.fsn.nykaa.activities.NykaaBaseActivity;
import com.fsn.nykaa.activities.ProductBaseActivity;
import com.fsn.nykaa.activities.ShoppingBaseActivity;
import com.fsn.nykaa.activities.V2MyAccountActivity;
import com.fsn.nykaa.cart2.coupons.presentation.CouponsActivityV2;
import com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragment;
import com.fsn.nykaa.checkout_v2.views.activities.OrderSummaryActivity;
import com.fsn.nykaa.checkout_v2.views.activities.V2CartActivity;
import com.fsn.nykaa.clevertap.FeatureFlags;
import com.fsn.nykaa.clevertap.PushClevertapEventUseCase;
import com.fsn.nykaa.common.di.ErrorHandlerProvider;
import com.fsn.nykaa.common.di.LocalApiServiceProvider;
import com.fsn.nykaa.common.presentation.ui.DummyFeatureInfoFragment;
import com.fsn.nykaa.hometabs.presentation.ui.HomeTabsActivity;
import com.fsn.nykaa.hometabs.presentation.ui.tabfragments.BrandsFragment;
import com.fsn.nykaa.impersonation.presentation.ui.fragment.ImpersonationToggleFragment;
import com.fsn.nykaa.loyalty.presentation.LoyaltyFeature;
import com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel;
import com.fsn.nykaa.loyalty.presentation.ui.LoyaltyActivity;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.EarningsFragment;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyInfoFragment;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyListFragment;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetWidgetFragment;
import com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetWidgetFragmentV2;
import com.fsn.nykaa.offernudges.presentation.ui.fragment.OfferNudgesFragment;
import com.fsn.nykaa.plp2.presentation.ui.BestPriceBottomSheetActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpActivity;
import com.fsn.nykaa.plp2.presentation.ui.PlpFragment;
import com.fsn.nykaa.push.DeeplinkBaseActivity;
import com.fsn.nykaa.recommendation.brand.presentation.widget.BrandRecommendationWidgetFragment;
import com.fsn.nykaa.recommendation.product.presentation.widget.MustSellWidgetFragment;
import com.fsn.nykaa.recommendation.product.presentation.widget.ProductRecommendationWidgetFragment;
import com.fsn.nykaa.search.personalisedsearch.PersonalisedSearchActivity;
import com.fsn.nykaa.wallet.presentation.ui.WalletActivity;
import com.fsn.nykaa.wallet.presentation.ui.WalletInfoFragment;
import com.fsn.nykaa.wallet.presentation.ui.WalletTransactionsFragment;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

// Hilt component implementations for NykaaApplication.
@SuppressWarnings("unchecked")
public abstract class AppHiltComponents {

    /**
     * Starting point for the whole graph. Each call returns a new, empty builder, and builders
     * share nothing. Two calls followed by two builds therefore produce two independent singleton
     * components, each with its own cache for every binding, including its own context wrapper and
     * network client.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Collects the one required input, the application context module, and turns it into the
     * singleton component. The builder stays mutable after build, so build can be called again,
     * and each call constructs a fresh component from whatever module was set last.
     */
    public static final class ComponentBuilder {
        private ApplicationContextModule applicationModule;

        /**
         * Returns this so the setter can be chained straight into build().
         */
        public ComponentBuilder applicationContextModule(ApplicationContextModule applicationModule) {
            // Null is rejected at the moment of the call, with a NullPointerException from
            // Dagger's Preconditions, rather than later inside build or at first use. Calling this
            // twice overwrites the earlier module, so the last one wins.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * The declared return type is the abstract base, so callers reach the component only
         * through the methods that base declares.
         */
        public AbstractAppInjectorBase build() {
            // Throws IllegalStateException if applicationContextModule was never called, so a
            // component is never constructed around a null module. Without this check, the failure
            // would only show up later, when case 3 of the switching provider first tries to
            // derive the context.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
            // Every build yields a separate SingletonComponentImpl. With it come separate cached
            // instances of the context, network client, preferences, dispatcher and each
            // repository, none of them shared with components from earlier builds.
            return new SingletonComponentImpl(applicationModule);
        }

        /**
         * Private, so builder() is the only way to obtain a ComponentBuilder.
         */
        private ComponentBuilder() {
        }
    }

    /**
     * Root of the graph and owner of every shared, cached binding. Each of its fifty Provider
     * fields wraps a SwitchingProvider in DoubleCheck, and the integer id given to that provider
     * alone decides what gets built, through the switch at the end of this class. Child components
     * do not copy these values. They keep a reference to this object and call get on its fields,
     * so every activity, fragment and ViewModel under one root shares the same repository
     * instances.
     */
    private static final class SingletonComponentImpl extends AbstractAppInjectorBase {
        /**
         * Alias of this, handed to each SwitchingProvider and each child builder. Providers use it
         * to reach sibling fields, so one binding's case can read another binding lazily, at get
         * time rather than at construction.
         */
        private final SingletonComponentImpl singletonComponent = this;
        /**
         * Kept so that case 3 of the switching provider can derive the application context from it
         * when the context binding is first requested.
         */
        private final ApplicationContextModule applicationModuleHolder;

        /**
         * A field's name does not always say what its id builds, so check the id in
         * initializeBindings against the switch before relying on a name. Here id 1 yields the
         * profile-delete API, which case 0 casts to ProfileDeleteApi when it builds the repository
         * stored in profileDeleteRepository.
         */
        private Provider profileDeleteModule;
        private Provider applicationContext;
        /**
         * Id 2. It is built from the application context, and every case that reads it casts it to
         * UrlParamsProvider. Whatever NetworkClientProvider returns must therefore implement that
         * type, or the first repository get fails with a ClassCastException.
         */
        private Provider networkClient;
        /**
         * Id 4. Derived from the application context on first use, then passed to every repository
         * case and to the wallet API (id 47), so a single preferences object is shared by all of
         * them.
         */
        private Provider sharedPreferences;
        private Provider profileDeleteRepository;
        /**
         * Id 5. Every ViewModel case casts this one cached value to CoroutineDispatcher, so all
         * seventeen ViewModel types, in every activity under this root, receive the same
         * dispatcher instance.
         */
        private Provider coroutineScope;
        private Provider bestPriceApi;
        private Provider bestPriceRepository;
        private Provider pdp2Api;
        private Provider pdp2Repository;
        private Provider brandRecommendationApi;
        private Provider brandRecommendationRepository;
        private Provider homeTabsApi;
        private Provider homeTabsRepository;
        private Provider cartApi;
        private Provider cartRepositoryHelper;
        private Provider cartRepository;
        /**
         * Id 18, built from the application context. Case 17 is its only reader and feeds it to
         * the helper whose result sits in the next field. The event use case for ViewModel case 5
         * then reads that next field together with the context.
         */
        private Provider clevertapModule;
        private Provider clevertapRepository;
        private Provider couponsApi;
        private Provider couponsRepositoryHelper;
        private Provider couponsRepository;
        /**
         * Id 23. Read only by case 22, which casts it to SplashApi before building the query
         * repository held in commonRepository.
         */
        private Provider commonApi;
        private Provider commonRepository;
        /**
         * Id 25, produced by LocalApiServiceProvider. Case 24 casts it to FeatureInfoApi to build
         * the command repository held in the next field.
         */
        private Provider featureInfoApi;
        private Provider commandRepository;
        private Provider impersonationApi;
        private Provider impersonationRepository;
        private Provider loyaltyApi;
        private Provider loyaltyRepository;
        private Provider offerNudgesApi;
        private Provider offerNudgesRepository;
        private Provider plp2Api;
        private Provider plp2Repository;
        /**
         * Ids 35 and 34. Case 34 is the only reader of the API, and the repository it builds is
         * the single cached object beneath every price-drop nudge use case, whichever ViewModel
         * component asks for one.
         */
        private Provider priceDropNudgesApi;
        private Provider priceDropNudgesRepository;
        private Provider productRecommendationApi;
        private Provider productRecommendationRepository;
        /**
         * Id 39 comes from SearchApiProvider and is cast to PriceDropApi by case 38. The resulting
         * repository is stored in filterRepository, even though its provider method is named
         * provideSearchRepository, and its reader casts it to FilterRepository.
         */
        private Provider priceDropApi;
        private Provider filterRepository;
        /**
         * Ids 41 and 40. Case 40 calls ProductRepositoryModule.provideProductRepository with this
         * buy-again API. Despite that method name, the result lands in productRecentRepository and
         * is read as ProductRecentRepository.
         */
        private Provider productBuyAgainApi;
        private Provider productRecentRepository;
        /**
         * Ids 43 and 42. Case 42 goes through
         * ProductReviewRepositoryModule.provideReviewRepository, yet its result is stored as
         * productSearchRepository and read as ProductSearchRepository.
         */
        private Provider productPostApi;
        private Provider productSearchRepository;
        /**
         * Ids 45 and 44. Case 44 calls ProductSearchRepositoryModule.provideSearchRepository, and
         * the result becomes productSimilarRepository, cast to ProductSimilarRepository. The names
         * cross over: the module named for search feeds the similar-products field, and the module
         * named for reviews feeds the search field, so go by ids when tracing these.
         */
        private Provider itemItemProductsApi;
        private Provider productSimilarRepository;
        /**
         * Id 47. Every other API binding is built with no arguments, but this one needs both the
         * application context and the shared preferences, so its first get also forces ids 3 and 4
         * into existence.
         */
        private Provider walletApi;
        private Provider walletRepository;
        private Provider whatsAppApi;
        private Provider whatsAppRepository;

        /**
         * Called only from ComponentBuilder.build, after the module has passed its null and
         * requirement checks.
         */
        private SingletonComponentImpl(ApplicationContextModule applicationModule) {
            this.applicationModuleHolder = applicationModule;
            // All Provider fields are assigned here, before the constructor returns, so neither a
            // child component nor any caller can see a null field. Nothing is built yet; each
            // binding is constructed only on its first get.
            initializeBindings(applicationModule);
        }

        /**
         * Assignment order here is not dependency order, and it does not need to be. A
         * SwitchingProvider reads sibling fields only inside get, and no get runs during this
         * method. What must hold is the pairing of field and id, because each consumer casts a
         * field to the type its id's case returns. Storing id 2 in sharedPreferences, for example,
         * would fail with a ClassCastException the first time a repository is built.
         */
        private void initializeBindings(ApplicationContextModule applicationModule) {
            // DoubleCheck caches the first result, so each binding is built at most once per
            // component and later gets return that same instance. Trace for walletRepository: its
            // first get runs case 46, which gets walletApi (case 47, forcing the context through
            // case 3 and the preferences through case 4), then networkClient (case 2, reusing the
            // cached context), then the preferences again from cache. A second get returns the
            // stored repository without repeating any of these steps.
            this.profileDeleteModule = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 1));
            this.applicationContext = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 3));
            this.networkClient = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 2));
            this.sharedPreferences = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 4));
            // Id 0 depends on ids 1, 2 and 4. Those fields happen to be assigned above it, but as
            // with every field here, that order has no effect.
            this.profileDeleteRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 0));
            this.coroutineScope = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 5));
            this.bestPriceApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 7));
            this.bestPriceRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 6));
            this.pdp2Api = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 9));
            this.pdp2Repository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 8));
            this.brandRecommendationApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 11));
            this.brandRecommendationRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 10));
            this.homeTabsApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 13));
            this.homeTabsRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 12));
            this.cartApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 15));
            // Id 16 holds the cart URL helper. Case 14 takes it as an extra argument alongside the
            // usual API, URL parameters and preferences, and nothing else reads it.
            this.cartRepositoryHelper = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 16));
            this.cartRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 14));
            this.clevertapModule = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 18));
            this.clevertapRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 17));
            this.couponsApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 20));
            // Id 21 is the coupon URL helper. Like the cart helper, it is an extra input to its
            // repository (case 19) and has no other reader.
            this.couponsRepositoryHelper = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 21));
            this.couponsRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 19));
            this.commonApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 23));
            this.commonRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 22));
            this.featureInfoApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 25));
            this.commandRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 24));
            this.impersonationApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 27));
            this.impersonationRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 26));
            this.loyaltyApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 29));
            this.loyaltyRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 28));
            this.offerNudgesApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 31));
            this.offerNudgesRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 30));
            this.plp2Api = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 33));
            this.plp2Repository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 32));
            this.priceDropNudgesApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 35));
            this.priceDropNudgesRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 34));
            this.productRecommendationApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 37));
            this.productRecommendationRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 36));
            this.priceDropApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 39));
            this.filterRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 38));
            this.productBuyAgainApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 41));
            this.productRecentRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 40));
            this.productPostApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 43));
            this.productSearchRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 42));
            this.itemItemProductsApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 45));
            this.productSimilarRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 44));
            this.walletApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 47));
            this.walletRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 46));
            this.whatsAppApi = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 49));
            this.whatsAppRepository = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 48));
        }

        /**
         * The application instance receives no fields from this component.
         */
        @Override
        public void injectApplication(NykaaApplication instance) {
        }

        /**
         * Holds no entries, so any membership check against this set comes back false.
         */
        @Override
        public Set getDisableFragmentGetContextFix() {
            return ImmutableSet.of();
        }

        /**
         * Entry point into the activity-retained layer.
         */
        @Override
        public com.fsn.nykaa.ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call creates a new builder that points back at this singleton; no earlier
            // retained component is reused.
            return new ActivityRetainedComponentBuilderImpl(singletonComponent);
        }

        /**
         * Requires a SavedStateHandleHolder before build. Everything else comes from the singleton
         * reference it receives at construction.
         */
        private static final class ActivityRetainedComponentBuilderImpl implements com.fsn.nykaa.ActivityRetainedComponentBuilder {
            private final SingletonComponentImpl singletonComponent;
            private SavedStateHandleHolder activityRetainedLifecycleHolder;

            private ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponent) {
                this.singletonComponent = singletonComponent;
            }

            @Override
            public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(SavedStateHandleHolder handle) {
                // Null is rejected immediately, and a second call replaces the first holder.
                this.activityRetainedLifecycleHolder = Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public AbstractViewComponent build() {
                // Throws IllegalStateException if savedStateHandleHolder was never called, so
                // build cannot go ahead without it.
                Preconditions.checkBuilderRequirement(activityRetainedLifecycleHolder, SavedStateHandleHolder.class);
                // Each build yields a new retained component, with its own lifecycle cache but the
                // same singleton parent.
                return new ActivityRetainedComponentImpl(singletonComponent, activityRetainedLifecycleHolder);
            }
        }

        /**
         * Middle layer between the singleton and per-activity components. It owns one cached
         * binding, the retained lifecycle, and otherwise serves as a parent reference: each
         * activity component created from it keeps a pointer to it and to the singleton.
         */
        private static final class ActivityRetainedComponentImpl extends AbstractViewComponent {
            private final SingletonComponentImpl singletonComponentRef;
            private final ActivityRetainedComponentImpl activityRetainedComponent = this;

            private Provider activityRetainedLifecycleProvider;

            /**
             * Runs only from the retained builder, after the holder has been checked.
             */
            private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentRef, SavedStateHandleHolder handle) {
                this.singletonComponentRef = singletonComponentRef;
                initializeRetained(handle);
            }

            private void initializeRetained(SavedStateHandleHolder handle) {
                // Wrapped in DoubleCheck, so the lifecycle object is created on the first
                // getActivityRetainedLifecycle call and then reused for as long as this component
                // lives. The three-argument SwitchingProvider here is the nested retained one,
                // whose only valid id is 0.
                this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponentRef, activityRetainedComponent, 0));
            }

            @Override
            public com.fsn.nykaa.ActivityComponentBuilder activityComponentBuilder() {
                // Returns a fresh activity builder on each call. Every activity component it
                // produces shares this retained component and the singleton.
                return new ActivityComponentBuilderImpl(singletonComponentRef, activityRetainedComponent);
            }

            @Override
            public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
                // The cast relies on id 0 being the only case and returning an
                // ActivityRetainedLifecycle. Repeated calls return one and the same object because
                // of the DoubleCheck wrapper.
                return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
            }

            /**
             * Same switching pattern as the singleton's provider, but with a single case.
             */
            private static final class SwitchingProvider implements Provider {
                private final SingletonComponentImpl singletonComponent;
                private final ActivityRetainedComponentImpl activityRetainedComponent;
                private final int id;

                SwitchingProvider(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                    this.singletonComponent = singletonComponent;
                    this.activityRetainedComponent = activityRetainedComponent;
                    this.id = id;
                }

                @Override
                public Object get() {
                    switch (id) {
                        case 0:
                            return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                        default:
                            // Reached only if a provider is created with an id other than 0. The
                            // AssertionError carries the offending id as its detail.
                            throw new AssertionError(id);
                    }
                }
            }

            /**
             * Needs the Activity before build, and carries the singleton and retained references
             * through to the activity component.
             */
            private static final class ActivityComponentBuilderImpl implements com.fsn.nykaa.ActivityComponentBuilder {
                private final SingletonComponentImpl singletonComponent;
                private final ActivityRetainedComponentImpl activityRetainedComponent;
                private Activity activityInstance;

                private ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
                    this.singletonComponent = singletonComponent;
                    this.activityRetainedComponent = activityRetainedComponent;
                }

                @Override
                public ActivityComponentBuilderImpl activity(Activity instance) {
                    // A null activity is rejected here, not at build.
                    this.activityInstance = Preconditions.checkNotNull(instance);
                    return this;
                }

                @Override
                public AbstractActivityComponent build() {
                    // Throws IllegalStateException if activity was never supplied.
                    Preconditions.checkBuilderRequirement(activityInstance, Activity.class);
                    // Builds one activity component per call, sharing both parents.
                    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activityInstance);
                }
            }

            /**
             * Per-activity component. It supplies the ViewModel factory inputs, hands out fragment
             * builders, and exposes member-injection methods for the listed activity types, none
             * of which sets any field on its activity.
             */
            private static final class ActivityComponentImpl extends AbstractActivityComponent {
                private final SingletonComponentImpl singletonComponent;
                private final ActivityRetainedComponentImpl activityRetainedComponent;
                private final ActivityComponentImpl activityComponent = this;

                /**
                 * Stores the two parent references. Every ViewModel and fragment builder created
                 * here receives them unchanged.
                 */
                private ActivityComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
                    this.singletonComponent = singletonComponent;
                    this.activityRetainedComponent = activityRetainedComponent;
                }

                /**
                 * Fragments reach this same method through delegation, so both activities and
                 * fragments use one path for ViewModel creation.
                 */
                @Override
                public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Builds everything anew on each call: getViewModelKeys re-evaluates all
                    // seventeen feature-flag getters, and a new ViewModel component builder is
                    // created. A flag that changes between two calls therefore shows up in the
                    // second factory, but not in a factory that was already handed out.
                    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent));
                }

                /**
                 * Maps each ViewModel's fully qualified class name to the current value of its
                 * feature flag.
                 */
                public Map getViewModelKeys() {
                    // LazyClassKeyMap matches lookups by Class against these name strings, so a
                    // key with a wrong package or class name matches nothing. A duplicate key
                    // would make Guava's build throw IllegalArgumentException, and the expected
                    // size of 17 is only a capacity hint. Two different FeatureFlags classes
                    // appear below: the imported one backs the push-event entry, while the plp
                    // entry names its own package's class in full.
                    return LazyClassKeyMap.of(ImmutableMap.<String, Boolean>builderWithExpectedSize(17)
                            .put(
                                    ActivityViewModelClassNames.accountDeleteViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.profile.delete.presentation.ProfileDeleteFeatureFlags.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.bestPriceViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.bestprice.presentation.BestPriceFlags.isBestPriceEnabled()))
                            .put(
                                    ActivityViewModelClassNames.brandRecommendationViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationFlags.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.brandViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.hometabs.presentation.ui.brand.BrandFeatures.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.cartViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.cart2.main.presentation.CartFeatureFlags.isCartRevampEnabled()))
                            .put(
                                    ActivityViewModelClassNames.pushClevertapEventViewModel,
                                    Boolean.valueOf(FeatureFlags.isEnabled()))
                            .put(ActivityViewModelClassNames.couponsViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.cart2.coupons.presentation.CouponsFeatures.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.bulkUserDataViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.common.presentation.viewModel.ViewModelDefaults.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.featureInfoViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.common.presentation.viewModel.ViewModelFeatureToggle.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.impersonationConsentViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.impersonation.presentation.viewModel.ImpersonationFeatureFlags.isImpersonationEnabled()))
                            .put(
                                    ActivityViewModelClassNames.loyaltyViewModel,
                                    Boolean.valueOf(LoyaltyFeature.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.offerNudgesViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.offernudges.presentation.OfferNudgesFeatureFlags.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.plpViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.plp2.presentation.FeatureFlags.getFEATURE_ENABLED()))
                            .put(
                                    ActivityViewModelClassNames.productRecommendationViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationFlags.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.cartFrictionViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.cart2.main.presentation.CartExperimentFlags.isCartExperimentEnabled()))
                            .put(
                                    ActivityViewModelClassNames.walletViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.wallet.presentation.WalletFeatureFlags.isEnabled()))
                            .put(
                                    ActivityViewModelClassNames.whatsappOptInViewModel,
                                    Boolean.valueOf(com.fsn.nykaa.whatsappmodel.presentation.WhatsAppFeatureFlags.isEnabled()))
                            .build());
                }

                /**
                 * Name table for getViewModelKeys. It repeats the strings of ViewModelClassNames
                 * inside the ViewModel component, one for one. The fields are static but not
                 * final, and editing a string in one table without the other makes the keys map
                 * and the provider map describe different classes.
                 */
                private static abstract class ActivityViewModelClassNames {
                    static String accountDeleteViewModel = "com.fsn.nykaa.profile.delete.presentation.AccountDeleteViewModel";
                    static String bestPriceViewModel = "com.fsn.nykaa.bestprice.presentation.BestPriceViewModel";
                    static String cartViewModel = "com.fsn.nykaa.cart2.main.presentation.CartViewModel";
                    static String whatsappOptInViewModel = "com.fsn.nykaa.whatsappmodel.presentation.WhatsappOptInViewModel";
                    static String impersonationConsentViewModel = "com.fsn.nykaa.impersonation.presentation.viewModel.ImpersonationConsentViewModel";
                    static String bulkUserDataViewModel = "com.fsn.nykaa.common.presentation.viewModel.BulkUserDataViewModel";
                    static String plpViewModel = "com.fsn.nykaa.plp2.presentation.PlpViewModel";
                    static String brandRecommendationViewModel = "com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationViewModel";
                    static String walletViewModel = "com.fsn.nykaa.wallet.presentation.WalletViewModel";
                    static String productRecommendationViewModel = "com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationViewModel";
                    static String pushClevertapEventViewModel = "com.fsn.nykaa.clevertap.PushClevertapEventViewModel";
                    static String couponsViewModel = "com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel";
                    static String featureInfoViewModel = "com.fsn.nykaa.common.presentation.viewModel.FeatureInfoViewModel";
                    static String brandViewModel = "com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel";
                    static String cartFrictionViewModel = "com.fsn.nykaa.cart2.main.presentation.CartFrictionViewModel";
                    static String offerNudgesViewModel = "com.fsn.nykaa.offernudges.presentation.OfferNudgesViewModel";
                    static String loyaltyViewModel = "com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel";
                }

                /**
                 * Needs both a SavedStateHandle and a ViewModelLifecycle before build. The parent
                 * references come from the activity component that created it.
                 */
                private static final class ViewModelComponentBuilderImpl implements com.fsn.nykaa.ViewModelComponentBuilder {
                    private final SingletonComponentImpl singletonComponent;
                    private final ActivityRetainedComponentImpl activityRetainedComponent;
                    private SavedStateHandle savedStateHandleComponent;
                    private ViewModelLifecycle viewModelLifecycleComponent;

                    /**
                     * Created fresh inside each getHiltInternalFactoryFactory call, so no builder
                     * state carries over between factories.
                     */
                    private ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
                        this.singletonComponent = singletonComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                    }

                    @Override
                    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
                        // A null handle is rejected immediately, and calling again replaces it.
                        this.savedStateHandleComponent = Preconditions.checkNotNull(handle);
                        return this;
                    }

                    @Override
                    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle handle) {
                        // Same rule as savedStateHandle: must be non-null, and the last call wins.
                        this.viewModelLifecycleComponent = Preconditions.checkNotNull(handle);
                        return this;
                    }

                    @Override
                    public AbstractServiceInjectorBase build() {
                        // The two inputs are checked in turn, and the first missing one throws
                        // IllegalStateException. A builder with neither set therefore reports the
                        // SavedStateHandle first.
                        Preconditions.checkBuilderRequirement(savedStateHandleComponent, SavedStateHandle.class);
                        Preconditions.checkBuilderRequirement(viewModelLifecycleComponent, ViewModelLifecycle.class);
                        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandleComponent, viewModelLifecycleComponent);
                    }
                }

                /**
                 * Per-ViewModel component. It holds seventeen uncached providers, one per
                 * ViewModel class, and private factory methods that build use cases on top of the
                 * singleton repositories. The providers call back into those factory methods
                 * through viewModelComponent, so use cases are created at the same moment as the
                 * ViewModel that receives them and are not shared between two ViewModels.
                 */
                private static final class ViewModelComponentImpl extends AbstractServiceInjectorBase {
                    private final SingletonComponentImpl singletonComponent;
                    private final ActivityRetainedComponentImpl activityRetainedComponent;
                    private final ViewModelComponentImpl viewModelComponent = this;

                    /**
                     * Plain SwitchingProviders with no DoubleCheck, so each get constructs a new
                     * ViewModel with new use cases. Only the repositories beneath them are cached.
                     */
                    private Provider brandUseCaseViewModelProvider;
                    private Provider bestPriceViewModelProvider;
                    private Provider brandRecommendationViewModelProvider;
                    private Provider homeTabsBrandViewModelProvider;
                    private Provider cartViewModelProvider;
                    private Provider clevertapViewModelProvider;
                    private Provider couponsViewModelProvider;
                    private Provider commonViewModelProvider;
                    private Provider featureInfoViewModelProvider;
                    private Provider impersonationViewModelProvider;
                    private Provider loyaltyViewModelProvider;
                    private Provider offerNudgesViewModelProvider;
                    private Provider plp2ViewModelProvider;
                    private Provider productRecommendationViewModelProvider;
                    private Provider walletViewModelProvider;
                    private Provider whatsAppViewModelProvider;
                    private Provider profileDeleteViewModelProvider;

                    /**
                     * initializeViewModels runs here, so every provider field is set before
                     * getHiltViewModelMap can be called.
                     */
                    private ViewModelComponentImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleComponent, ViewModelLifecycle lifecycleHandle) {
                        this.singletonComponent = singletonComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                        initializeViewModels(savedStateHandleComponent, lifecycleHandle);
                    }

                    /**
                     * Each factory method from here down follows one rule. It builds a new use
                     * case on every call and passes it a cached repository fetched from the
                     * singleton, cast to the domain interface the use case expects.
                     * GetBrandsUseCase reads id 12 and is used by case 3 alone.
                     */
                    private com.fsn.nykaa.hometabs.domain.usecase.GetBrandsUseCase getBrandsUseCase() {
                        return new com.fsn.nykaa.hometabs.domain.usecase.GetBrandsUseCase((com.fsn.nykaa.hometabs.domain.repository.HomeTabsRepository) singletonComponent.homeTabsRepository.get());
                    }

                    /**
                     * Four cart use cases (update quantity, add to cart, fetch products and fetch
                     * cart) read id 14 as CheckoutRepository. Case 4 calls all four, so one
                     * CartViewModel holds four use-case objects over a single repository.
                     */
                    private com.fsn.nykaa.cart2.main.domain.usecase.UpdateQuantityUseCase updateQuantityUseCase() {
                        return new com.fsn.nykaa.cart2.main.domain.usecase.UpdateQuantityUseCase((com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository) singletonComponent.cartRepository.get());
                    }

                    private com.fsn.nykaa.cart2.main.domain.usecase.AddToCartUseCase addToCartUseCase() {
                        return new com.fsn.nykaa.cart2.main.domain.usecase.AddToCartUseCase((com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository) singletonComponent.cartRepository.get());
                    }

                    /**
                     * Consent lookup, consent update and retailer notification all read id 26 as
                     * ImpersonationRepository, and case 9 is the only consumer of the three.
                     */
                    private com.fsn.nykaa.impersonation.domain.useCase.GetConsentUseCase getConsentUseCase() {
                        return new com.fsn.nykaa.impersonation.domain.useCase.GetConsentUseCase((com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository) singletonComponent.impersonationRepository.get());
                    }

                    private com.fsn.nykaa.impersonation.domain.useCase.NotifyRetailerUseCase notifyRetailerUseCase() {
                        return new com.fsn.nykaa.impersonation.domain.useCase.NotifyRetailerUseCase((com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository) singletonComponent.impersonationRepository.get());
                    }

                    /**
                     * Transactions and wallet details share id 46, and case 15 takes both, details
                     * first.
                     */
                    private com.fsn.nykaa.wallet.domain.usecase.GetTransactionsUseCase getTransactionsUseCase() {
                        return new com.fsn.nykaa.wallet.domain.usecase.GetTransactionsUseCase((com.fsn.nykaa.wallet.domain.repository.WalletRepository) singletonComponent.walletRepository.get());
                    }

                    private com.fsn.nykaa.common.domain.usecase.GetFeatureInfoUseCase getFeatureInfoUseCase() {
                        // Reads commandRepository (id 24) as a CommandRepository.
                        // getAddressInfoUseCase reads the other common repository (id 22) as a
                        // QueryRepository, so the two must not be swapped.
                        return new com.fsn.nykaa.common.domain.usecase.GetFeatureInfoUseCase((com.fsn.nykaa.common.domain.repository.CommandRepository) singletonComponent.commandRepository.get());
                    }

                    private com.fsn.nykaa.profile.delete.domain.usecase.DeleteAccountUseCase deleteAccountUseCase() {
                        // Delete account, send OTP, resend OTP and the eligibility check all read
                        // id 0 as ProfileDeleteRepository. Case 0 passes them in the order
                        // eligibility, delete, send, resend.
                        return new com.fsn.nykaa.profile.delete.domain.usecase.DeleteAccountUseCase((com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository) singletonComponent.profileDeleteRepository.get());
                    }

                    private com.fsn.nykaa.profile.delete.domain.usecase.ResendOtpUseCase resendOtpUseCase() {
                        return new com.fsn.nykaa.profile.delete.domain.usecase.ResendOtpUseCase((com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository) singletonComponent.profileDeleteRepository.get());
                    }

                    private com.fsn.nykaa.profile.delete.domain.usecase.SendOtpUseCase sendOtpUseCase() {
                        return new com.fsn.nykaa.profile.delete.domain.usecase.SendOtpUseCase((com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository) singletonComponent.profileDeleteRepository.get());
                    }

                    private com.fsn.nykaa.wallet.domain.usecase.GetWalletDetailsUseCase getWalletDetailsUseCase() {
                        return new com.fsn.nykaa.wallet.domain.usecase.GetWalletDetailsUseCase((com.fsn.nykaa.wallet.domain.repository.WalletRepository) singletonComponent.walletRepository.get());
                    }

                    private com.fsn.nykaa.cart2.coupons.domain.usecase.ApplyCouponUseCase applyCouponUseCase() {
                        // Apply, list and the general coupons use case all read id 19 as
                        // CouponRepository. Case 6 passes them as list, apply, then
                        // couponsUseCase.
                        return new com.fsn.nykaa.cart2.coupons.domain.usecase.ApplyCouponUseCase((com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository) singletonComponent.couponsRepository.get());
                    }

                    private com.fsn.nykaa.common.domain.usecase.GetAddressInfoUseCase getAddressInfoUseCase() {
                        return new com.fsn.nykaa.common.domain.usecase.GetAddressInfoUseCase((com.fsn.nykaa.common.domain.repository.QueryRepository) singletonComponent.commonRepository.get());
                    }

                    private com.fsn.nykaa.pdp2.domain.usecase.GetProductDetailsUseCase getProductDetailsUseCase() {
                        // Reads the product-detail repository at id 8. Only case 1 uses it, beside
                        // the best-price use case, so a best-price ViewModel draws on two
                        // repositories.
                        return new com.fsn.nykaa.pdp2.domain.usecase.GetProductDetailsUseCase((com.fsn.nykaa.pdp2.domain.repository.PdpRepository) singletonComponent.pdp2Repository.get());
                    }

                    private PushClevertapEventUseCase clevertapUseCase() {
                        // The only use case here that takes two singleton values: the event sender
                        // from id 17 and the application context from id 3. Case 5 is its only
                        // caller.
                        return new PushClevertapEventUseCase((com.fsn.nykaa.clevertap.CleverTapEventSender) singletonComponent.clevertapRepository.get(), (Context) singletonComponent.applicationContext.get());
                    }

                    private com.fsn.nykaa.recommendation.brand.domain.usecase.GetBrandRecommendationForWidgetUseCase getBrandRecommendationForWidgetUseCase() {
                        // Reads id 10, and only case 2 consumes it.
                        return new com.fsn.nykaa.recommendation.brand.domain.usecase.GetBrandRecommendationForWidgetUseCase((com.fsn.nykaa.recommendation.brand.domain.repository.BrandRecommendationRepository) singletonComponent.brandRecommendationRepository.get());
                    }

                    private com.fsn.nykaa.cart2.coupons.domain.usecase.CouponsUseCase couponsUseCase() {
                        return new com.fsn.nykaa.cart2.coupons.domain.usecase.CouponsUseCase((com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository) singletonComponent.couponsRepository.get());
                    }

                    private com.fsn.nykaa.whatsappmodel.domain.usecase.SetOptInStatusUseCase setOptInStatusUseCase() {
                        // Setting and reading the opt-in status share id 48. Case 16 passes the
                        // getter's use case before the setter's.
                        return new com.fsn.nykaa.whatsappmodel.domain.usecase.SetOptInStatusUseCase((com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository) singletonComponent.whatsAppRepository.get());
                    }

                    private com.fsn.nykaa.profile.delete.domain.usecase.CheckDeleteEligibilityUseCase checkDeleteEligibilityUseCase() {
                        return new com.fsn.nykaa.profile.delete.domain.usecase.CheckDeleteEligibilityUseCase((com.fsn.nykaa.profile.delete.domain.repository.ProfileDeleteRepository) singletonComponent.profileDeleteRepository.get());
                    }

                    private com.fsn.nykaa.cart2.main.domain.usecase.FetchProductsUseCase fetchProductsUseCase() {
                        return new com.fsn.nykaa.cart2.main.domain.usecase.FetchProductsUseCase((com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository) singletonComponent.cartRepository.get());
                    }

                    private com.fsn.nykaa.offernudges.domain.usecase.GetOfferNudgesUseCase getOfferNudgesUseCase() {
                        // Reads id 30 and is consumed only by case 11.
                        return new com.fsn.nykaa.offernudges.domain.usecase.GetOfferNudgesUseCase((com.fsn.nykaa.offernudges.domain.repository.OfferNudgesRepository) singletonComponent.offerNudgesRepository.get());
                    }

                    private com.fsn.nykaa.loyalty.domain.usecase.TargetEarningUseCase targetEarningUseCase() {
                        // Target earnings, filtered info and loyalty info all read id 28 as
                        // LoyaltyRepository. Case 10 passes them as info, target, filtered.
                        return new com.fsn.nykaa.loyalty.domain.usecase.TargetEarningUseCase((com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository) singletonComponent.loyaltyRepository.get());
                    }

                    private com.fsn.nykaa.cart2.coupons.domain.usecase.GetCouponsUseCase getCouponsUseCase() {
                        return new com.fsn.nykaa.cart2.coupons.domain.usecase.GetCouponsUseCase((com.fsn.nykaa.cart2.coupons.domain.repository.CouponRepository) singletonComponent.couponsRepository.get());
                    }

                    private com.fsn.nykaa.loyalty.domain.usecase.FilteredLoyaltyInfoUseCase filteredLoyaltyInfoUseCase() {
                        return new com.fsn.nykaa.loyalty.domain.usecase.FilteredLoyaltyInfoUseCase((com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository) singletonComponent.loyaltyRepository.get());
                    }

                    private com.fsn.nykaa.loyalty.domain.usecase.LoyaltyInfoUseCase loyaltyInfoUseCase() {
                        return new com.fsn.nykaa.loyalty.domain.usecase.LoyaltyInfoUseCase((com.fsn.nykaa.loyalty.domain.repository.LoyaltyRepository) singletonComponent.loyaltyRepository.get());
                    }

                    private com.fsn.nykaa.recommendation.product.domain.usecase.ItemItemProductsUseCase itemItemProductsUseCase() {
                        // The similar-products use case reads id 44. Unlike the recommendation and
                        // buy-again use cases, it takes no price-drop use case.
                        return new com.fsn.nykaa.recommendation.product.domain.usecase.ItemItemProductsUseCase((com.fsn.nykaa.recommendation.product.domain.repository.ProductSimilarRepository) singletonComponent.productSimilarRepository.get());
                    }

                    private com.fsn.nykaa.cart2.main.domain.usecase.FetchCartUseCase fetchCartUseCase() {
                        return new com.fsn.nykaa.cart2.main.domain.usecase.FetchCartUseCase((com.fsn.nykaa.cart2.main.domain.repository.CheckoutRepository) singletonComponent.cartRepository.get());
                    }

                    private com.fsn.nykaa.whatsappmodel.domain.usecase.GetOptInStatusUseCase getOptInStatusUseCase() {
                        return new com.fsn.nykaa.whatsappmodel.domain.usecase.GetOptInStatusUseCase((com.fsn.nykaa.whatsappmodel.domain.repository.WhatsAppRepository) singletonComponent.whatsAppRepository.get());
                    }

                    private com.fsn.nykaa.plp2.domain.usecase.PlpOfferProductsUseCase plpOfferProductsUseCase() {
                        // This is the only plp2 use case on filterRepository (id 38, cast to
                        // FilterRepository). The other plp2 use cases read plp2Repository (id 32)
                        // as ProductRepository.
                        return new com.fsn.nykaa.plp2.domain.usecase.PlpOfferProductsUseCase((com.fsn.nykaa.plp2.domain.repository.FilterRepository) singletonComponent.filterRepository.get(), priceDropNudgesUseCase());
                    }

                    private com.fsn.nykaa.plp2.domain.usecase.PagedInStockProductsUseCase pagedInStockProductsUseCase() {
                        // The one PLP use case built from the product repository alone, with no
                        // price-drop use case; case 12 passes it second.
                        return new com.fsn.nykaa.plp2.domain.usecase.PagedInStockProductsUseCase((com.fsn.nykaa.plp2.domain.repository.ProductRepository) singletonComponent.plp2Repository.get());
                    }

                    private com.fsn.nykaa.impersonation.domain.useCase.UpdateConsentUseCase updateConsentUseCase() {
                        return new com.fsn.nykaa.impersonation.domain.useCase.UpdateConsentUseCase((com.fsn.nykaa.impersonation.domain.repository.ImpersonationRepository) singletonComponent.impersonationRepository.get());
                    }

                    private com.fsn.nykaa.recommendation.product.domain.usecase.PincodeProductsUseCase pincodeProductsUseCase() {
                        // This reads productSearchRepository (id 42). buyAgainUseCase reads
                        // productRecentRepository (id 40). recommendationUseCase and
                        // recommendationProductsUseCase read productRecommendationRepository
                        // (id 36) as ProductTrendingRepository. itemItemProductsUseCase reads
                        // productSimilarRepository (id 44).
                        return new com.fsn.nykaa.recommendation.product.domain.usecase.PincodeProductsUseCase((com.fsn.nykaa.recommendation.product.domain.repository.ProductSearchRepository) singletonComponent.productSearchRepository.get());
                    }

                    private com.fsn.nykaa.recommendation.product.domain.usecase.BuyAgainUseCase buyAgainUseCase() {
                        return new com.fsn.nykaa.recommendation.product.domain.usecase.BuyAgainUseCase((com.fsn.nykaa.recommendation.product.domain.repository.ProductRecentRepository) singletonComponent.productRecentRepository.get(), priceDropNudgesUseCase());
                    }

                    private com.fsn.nykaa.recommendation.product.domain.usecase.RecommendationUseCase recommendationUseCase() {
                        return new com.fsn.nykaa.recommendation.product.domain.usecase.RecommendationUseCase((com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository) singletonComponent.productRecommendationRepository.get(), priceDropNudgesUseCase());
                    }

                    private com.fsn.nykaa.plp2.domain.usecase.PlpProductsUseCase3 plpProductsUseCase3() {
                        return new com.fsn.nykaa.plp2.domain.usecase.PlpProductsUseCase3((com.fsn.nykaa.plp2.domain.repository.ProductRepository) singletonComponent.plp2Repository.get(), priceDropNudgesUseCase());
                    }

                    private com.fsn.nykaa.plp2.domain.usecase.PlpOfferProductsV2UseCase plpOfferProductsV2UseCase() {
                        return new com.fsn.nykaa.plp2.domain.usecase.PlpOfferProductsV2UseCase((com.fsn.nykaa.plp2.domain.repository.ProductRepository) singletonComponent.plp2Repository.get(), priceDropNudgesUseCase());
                    }

                    /**
                     * Seven factories call this: plpOfferProductsUseCase, plpProductsUseCase3,
                     * plpOfferProductsV2UseCase, plpProductsUseCase2, recommendationProductsUseCase,
                     * buyAgainUseCase and recommendationUseCase. Each call yields its own instance, so
                     * sharing between them happens only at the repository level.
                     */
                    private com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase priceDropNudgesUseCase() {
                        return new com.fsn.nykaa.plp_price_drop_nudges.domain.usecase.PriceDropNudgesUseCase((com.fsn.nykaa.plp_price_drop_nudges.domain.repository.PriceDropNudgesRepository) singletonComponent.priceDropNudgesRepository.get());
                    }

                    private com.fsn.nykaa.plp2.domain.usecase.PlpProductsUseCase2 plpProductsUseCase2() {
                        return new com.fsn.nykaa.plp2.domain.usecase.PlpProductsUseCase2((com.fsn.nykaa.plp2.domain.repository.ProductRepository) singletonComponent.plp2Repository.get(), priceDropNudgesUseCase());
                    }

                    private com.fsn.nykaa.plp2.domain.usecase.RecommendationProductsUseCase recommendationProductsUseCase() {
                        // Although it lives in the plp2 package, this use case reads the
                        // recommendation module's repository (id 36), not a plp2 repository. It
                        // shares that instance with recommendationUseCase.
                        return new com.fsn.nykaa.plp2.domain.usecase.RecommendationProductsUseCase((com.fsn.nykaa.recommendation.product.domain.repository.ProductTrendingRepository) singletonComponent.productRecommendationRepository.get(), priceDropNudgesUseCase());
                    }

                    private com.fsn.nykaa.bestprice.domain.usecase.GetBestPriceUseCase getBestPriceUseCase() {
                        // Reads id 6. Case 1 passes it ahead of the product-details use case.
                        return new com.fsn.nykaa.bestprice.domain.usecase.GetBestPriceUseCase((com.fsn.nykaa.bestprice.domain.repository.BestPriceRepository) singletonComponent.bestPriceRepository.get());
                    }

                    /**
                     * Ids 0 through 16 are assigned in field order. The id, not the field name,
                     * decides which ViewModel is built: brandUseCaseViewModelProvider holds id 0,
                     * which builds the account-delete ViewModel, and
                     * homeTabsBrandViewModelProvider holds id 3, which builds the brand ViewModel.
                     */
                    private void initializeViewModels(SavedStateHandle savedStateHandleComponent, ViewModelLifecycle lifecycleHandle) {
                        this.brandUseCaseViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
                        this.bestPriceViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
                        this.brandRecommendationViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
                        this.homeTabsBrandViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
                        this.cartViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
                        this.clevertapViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
                        this.couponsViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
                        this.commonViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
                        this.featureInfoViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
                        this.impersonationViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
                        this.loyaltyViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
                        this.offerNudgesViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
                        this.plp2ViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 12);
                        this.productRecommendationViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 13);
                        this.walletViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 14);
                        this.whatsAppViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 15);
                        this.profileDeleteViewModelProvider = new SwitchingProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 16);
                    }

                    @Override
                    public Map getHiltViewModelMap() {
                        // The string key picks the ViewModel class and the provider's case number
                        // picks what gets built, so each key must name the class its provider's
                        // case actually constructs. The field names are no guide to this pairing.
                        // For example, cartFrictionViewModel ("...cart2.main.presentation.CartFrictionViewModel") goes
                        // with walletViewModelProvider, whose id 14 builds
                        // cart2.main.presentation.CartFrictionViewModel. walletViewModel goes with
                        // whatsAppViewModelProvider (id 15, wallet.presentation.WalletViewModel), and
                        // whatsappOptInViewModel goes with profileDeleteViewModelProvider (id 16,
                        // whatsappmodel.presentation.WhatsappOptInViewModel). Always check the case number before
                        // renaming or re-pairing a field. The key set here must also equal the key
                        // set in getViewModelKeys: seventeen entries in both.
                        return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(17)
                                .put(ViewModelClassNames.accountDeleteViewModel, brandUseCaseViewModelProvider)
                                .put(ViewModelClassNames.bestPriceViewModel, bestPriceViewModelProvider)
                                .put(ViewModelClassNames.brandRecommendationViewModel, brandRecommendationViewModelProvider)
                                .put(ViewModelClassNames.brandViewModel, homeTabsBrandViewModelProvider)
                                .put(ViewModelClassNames.cartViewModel, cartViewModelProvider)
                                .put(ViewModelClassNames.pushClevertapEventViewModel, clevertapViewModelProvider)
                                .put(ViewModelClassNames.couponsViewModel, couponsViewModelProvider)
                                .put(ViewModelClassNames.bulkUserDataViewModel, commonViewModelProvider)
                                .put(ViewModelClassNames.featureInfoViewModel, featureInfoViewModelProvider)
                                .put(ViewModelClassNames.impersonationConsentViewModel, impersonationViewModelProvider)
                                .put(ViewModelClassNames.loyaltyViewModel, loyaltyViewModelProvider)
                                .put(ViewModelClassNames.offerNudgesViewModel, offerNudgesViewModelProvider)
                                .put(ViewModelClassNames.plpViewModel, plp2ViewModelProvider)
                                .put(ViewModelClassNames.productRecommendationViewModel, productRecommendationViewModelProvider)
                                .put(ViewModelClassNames.cartFrictionViewModel, walletViewModelProvider)
                                .put(ViewModelClassNames.walletViewModel, whatsAppViewModelProvider)
                                .put(ViewModelClassNames.whatsappOptInViewModel, profileDeleteViewModelProvider)
                                .build());
                    }

                    @Override
                    public Map getHiltViewModelAssistedMap() {
                        // No ViewModel here is registered for assisted injection, so this map is
                        // empty on every call.
                        return ImmutableMap.of();
                    }

                    /**
                     * Builds ViewModels by id. It reaches use cases through viewModelComponent and
                     * shared singletons through singletonComponent.
                     */
                    private static final class SwitchingProvider implements Provider {
                        private final SingletonComponentImpl singletonComponent;
                        private final ActivityRetainedComponentImpl activityRetainedComponent;
                        private final ViewModelComponentImpl viewModelComponent;
                        private final int id;

                        SwitchingProvider(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent, int id) {
                            this.singletonComponent = singletonComponent;
                            this.activityRetainedComponent = activityRetainedComponent;
                            this.viewModelComponent = viewModelComponent;
                            this.id = id;
                        }

                        @Override
                        public Object get() {
                            // Every case passes the shared dispatcher from id 5. All cases except
                            // 5 and 14 also take an error handler from
                            // ErrorHandlerProvider.provideErrorHandler(), called once per
                            // construction. Any id outside 0 to 16 falls through to the
                            // AssertionError.
                            switch (id) {
                                case 0:
                                    // Trace of id 0: four factory calls each create a use case
                                    // over the repository cached at id 0, giving four new objects
                                    // over one shared repository. If no earlier caller has done
                                    // so, this first get also forces ids 1, 2, 3 and 4.
                                    return new com.fsn.nykaa.profile.delete.presentation.AccountDeleteViewModel(viewModelComponent.checkDeleteEligibilityUseCase(), viewModelComponent.deleteAccountUseCase(), viewModelComponent.sendOtpUseCase(), viewModelComponent.resendOtpUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 1:
                                    return new com.fsn.nykaa.bestprice.presentation.BestPriceViewModel(viewModelComponent.getBestPriceUseCase(), viewModelComponent.getProductDetailsUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 2:
                                    return new com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationViewModel(viewModelComponent.getBrandRecommendationForWidgetUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 3:
                                    return new com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel(viewModelComponent.getBrandsUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 4:
                                    // Argument order is add to cart, update quantity, fetch
                                    // products, fetch cart, matching the CartViewModel
                                    // constructor's parameter order.
                                    return new com.fsn.nykaa.cart2.main.presentation.CartViewModel(viewModelComponent.addToCartUseCase(), viewModelComponent.updateQuantityUseCase(), viewModelComponent.fetchProductsUseCase(), viewModelComponent.fetchCartUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 5:
                                    // One of the two cases without an error handler. The use case
                                    // it receives is the only one that needs the application
                                    // context.
                                    return new com.fsn.nykaa.clevertap.PushClevertapEventViewModel(viewModelComponent.clevertapUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get());
                                case 6:
                                    return new com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel(viewModelComponent.getCouponsUseCase(), viewModelComponent.applyCouponUseCase(), viewModelComponent.couponsUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 7:
                                    return new com.fsn.nykaa.common.presentation.viewModel.BulkUserDataViewModel(viewModelComponent.getAddressInfoUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 8:
                                    return new com.fsn.nykaa.common.presentation.viewModel.FeatureInfoViewModel(viewModelComponent.getFeatureInfoUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 9:
                                    return new com.fsn.nykaa.impersonation.presentation.viewModel.ImpersonationConsentViewModel(viewModelComponent.getConsentUseCase(), viewModelComponent.updateConsentUseCase(), viewModelComponent.notifyRetailerUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 10:
                                    return new LoyaltyViewModel(viewModelComponent.loyaltyInfoUseCase(), viewModelComponent.targetEarningUseCase(), viewModelComponent.filteredLoyaltyInfoUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 11:
                                    return new com.fsn.nykaa.offernudges.presentation.OfferNudgesViewModel(viewModelComponent.getOfferNudgesUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 12:
                                    // This is the constructor with the most arguments here: six
                                    // use cases plus the scope and error handler, in the order F,
                                    // C, D, G, E, B. Five of those factories (E, F, G, D, B) each
                                    // call priceDropNudgesUseCase(), so one PLP ViewModel holds
                                    // five separate PriceDropNudgesUseCase objects. All five sit
                                    // over the same priceDropNudgesRepository (id 34).
                                    return new com.fsn.nykaa.plp2.presentation.PlpViewModel(viewModelComponent.plpProductsUseCase2(), viewModelComponent.pagedInStockProductsUseCase(), viewModelComponent.plpProductsUseCase3(), viewModelComponent.recommendationProductsUseCase(), viewModelComponent.plpOfferProductsV2UseCase(), viewModelComponent.plpOfferProductsUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 13:
                                    // Four use cases over four different cached repositories: ids
                                    // 36, 40, 42 and 44. The first two carry their own
                                    // PriceDropNudgesUseCase, so this ViewModel holds two separate
                                    // price-drop use cases over id 34.
                                    return new com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationViewModel(viewModelComponent.recommendationUseCase(), viewModelComponent.buyAgainUseCase(), viewModelComponent.pincodeProductsUseCase(), viewModelComponent.itemItemProductsUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 14:
                                    // The only case that reads no repository. Both collaborators
                                    // are created with new right here, and together with the
                                    // dispatcher they are all it receives.
                                    return new com.fsn.nykaa.cart2.main.presentation.CartFrictionViewModel(new com.fsn.nykaa.cart2.main.domain.usecase.HasOffersChecker(), new com.fsn.nykaa.cart2.main.domain.usecase.BestOfferFinder(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get());
                                case 15:
                                    return new com.fsn.nykaa.wallet.presentation.WalletViewModel(viewModelComponent.getWalletDetailsUseCase(), viewModelComponent.getTransactionsUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                case 16:
                                    return new com.fsn.nykaa.whatsappmodel.presentation.WhatsappOptInViewModel(viewModelComponent.getOptInStatusUseCase(), viewModelComponent.setOptInStatusUseCase(), (kotlinx.coroutines.CoroutineDispatcher) singletonComponent.coroutineScope.get(), ErrorHandlerProvider.provideErrorHandler());
                                default:
                                    // Reached only for an id outside 0 to 16, none of which
                                    // initializeViewModels assigns.
                                    throw new AssertionError(id);
                            }
                        }
                    }

                    /**
                     * Key strings for getHiltViewModelMap. Each must be the exact fully qualified
                     * name of the class its paired provider builds, because LazyClassKeyMap
                     * matches lookups by that name.
                     */
                    private static abstract class ViewModelClassNames {
                        static String accountDeleteViewModel = "com.fsn.nykaa.profile.delete.presentation.AccountDeleteViewModel";
                        static String bestPriceViewModel = "com.fsn.nykaa.bestprice.presentation.BestPriceViewModel";
                        static String cartViewModel = "com.fsn.nykaa.cart2.main.presentation.CartViewModel";
                        static String whatsappOptInViewModel = "com.fsn.nykaa.whatsappmodel.presentation.WhatsappOptInViewModel";
                        static String impersonationConsentViewModel = "com.fsn.nykaa.impersonation.presentation.viewModel.ImpersonationConsentViewModel";
                        static String bulkUserDataViewModel = "com.fsn.nykaa.common.presentation.viewModel.BulkUserDataViewModel";
                        static String plpViewModel = "com.fsn.nykaa.plp2.presentation.PlpViewModel";
                        static String brandRecommendationViewModel = "com.fsn.nykaa.recommendation.brand.presentation.BrandRecommendationViewModel";
                        static String walletViewModel = "com.fsn.nykaa.wallet.presentation.WalletViewModel";
                        static String productRecommendationViewModel = "com.fsn.nykaa.recommendation.product.presentation.ProductRecommendationViewModel";
                        static String pushClevertapEventViewModel = "com.fsn.nykaa.clevertap.PushClevertapEventViewModel";
                        static String couponsViewModel = "com.fsn.nykaa.cart2.coupons.presentation.CouponsViewModel";
                        static String featureInfoViewModel = "com.fsn.nykaa.common.presentation.viewModel.FeatureInfoViewModel";
                        static String brandViewModel = "com.fsn.nykaa.hometabs.presentation.ui.brand.BrandViewModel";
                        static String cartFrictionViewModel = "com.fsn.nykaa.cart2.main.presentation.CartFrictionViewModel";
                        static String offerNudgesViewModel = "com.fsn.nykaa.offernudges.presentation.OfferNudgesViewModel";
                        static String loyaltyViewModel = "com.fsn.nykaa.loyalty.presentation.LoyaltyViewModel";
                    }
                }

                @Override
                public com.fsn.nykaa.FragmentComponentBuilder fragmentComponentBuilder() {
                    // Returns a new builder on each call, carrying all three ancestors so each
                    // fragment component can reach the activity's ViewModel factory.
                    return new FragmentComponentBuilderImpl(singletonComponent, activityRetainedComponent, activityComponent);
                }

                /**
                 * Needs only the Fragment; the ancestor references come from the activity
                 * component.
                 */
                private static final class FragmentComponentBuilderImpl implements com.fsn.nykaa.FragmentComponentBuilder {
                    private final SingletonComponentImpl singletonComponent;
                    private final ActivityRetainedComponentImpl activityRetainedComponent;
                    private final ActivityComponentImpl activityComponent;
                    private Fragment fragmentInstance;

                    private FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
                        this.singletonComponent = singletonComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                        this.activityComponent = activityComponent;
                    }

                    @Override
                    public FragmentComponentBuilderImpl fragment(Fragment instance) {
                        // A null fragment is rejected at once, and the last fragment set is the
                        // one build uses.
                        this.fragmentInstance = Preconditions.checkNotNull(instance);
                        return this;
                    }

                    @Override
                    public AbstractFragmentComponentBase build() {
                        // Throws IllegalStateException if fragment was never called.
                        Preconditions.checkBuilderRequirement(fragmentInstance, Fragment.class);
                        return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentInstance);
                    }
                }

                /**
                 * Per-fragment component. It gives fragments the activity's ViewModel factory and
                 * sets fields on eight fragment types, each through a private helper. Every other
                 * inject method leaves its fragment as it was.
                 */
                private static final class FragmentComponentImpl extends AbstractFragmentComponentBase {
                    private final SingletonComponentImpl applicationComponent;
                    private final ActivityRetainedComponentImpl activityRetainedComponent;
                    private final ActivityComponentImpl activityComponent;
                    private final FragmentComponentImpl fragmentComponent = this;

                    /**
                     * Keeps the three ancestor references; getHiltInternalFactoryFactory depends
                     * on the activity component being set here.
                     */
                    private FragmentComponentImpl(SingletonComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragment) {
                        this.applicationComponent = applicationComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                        this.activityComponent = activityComponent;
                    }

                    @Override
                    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                        // Delegates to the activity component, so a fragment's ViewModels use the
                        // same keys and flags as its activity's, evaluated afresh on each call.
                        return activityComponent.getHiltInternalFactoryFactory();
                    }

                    /**
                     * Like most methods below, this sets nothing on the fragment. Only the methods
                     * that forward to a private inject helper change any field.
                     */
                    @Override
                    public void inject(com.fsn.nykaa.profile.delete.presentation.ui.fragment.AccountDeleteFragment instance) {
                    }

                    @Override
                    public void inject(MustSellWidgetFragment instance) {
                    }

                    @Override
                    public void injectCartHealthScreen(com.fsn.nykaa.cart2.carthealth.CartHealthProgressFragment instance) {
                    }

                    @Override
                    public void injectFragmentComponent(com.fsn.nykaa.plp2.presentation.ui.BestPriceFragment instance) {
                    }

                    @Override
                    public void injectSheetFragment(com.fsn.nykaa.plp2.presentation.ui.BestPriceShadeFragment instance) {
                    }

                    @Override
                    public void inject(EarningsFragment instance) {
                    }

                    @Override
                    public void injectSheet(com.fsn.nykaa.plp2.presentation.ui.BestPriceBottomSheet instance) {
                    }

                    @Override
                    public void injectFragment(OfferNudgesFragment instance) {
                    }

                    @Override
                    public void injectCartHealthSheet(com.fsn.nykaa.cart2.carthealth.CartHealthWidgetFragment instance) {
                    }

                    @Override
                    public void inject(LoyaltyInfoFragment instance) {
                        // Forwards to injectLoyaltyInfoFragment, which sets one field. The
                        // helper's return value is not needed here.
                        injectLoyaltyInfoFragment(instance);
                    }

                    @Override
                    public void inject(LoyaltyListFragment instance) {
                        // Two fields: a progress-bar use case and a date formatter.
                        injectLoyaltyListFragment(instance);
                    }

                    @Override
                    public void inject(LoyaltyTargetWidgetFragment instance) {
                        injectLoyaltyTargetWidgetFragment(instance);
                    }

                    @Override
                    public void injectFragment(WalletInfoFragment instance) {
                        injectWalletInfoFragment(instance);
                    }

                    @Override
                    public void inject(DummyFeatureInfoFragment instance) {
                    }

                    /**
                     * Despite its name, this is the member-injection hook for
                     * DeltaOffersBottomSheet, and like its empty neighbours it changes nothing.
                     */
                    @Override
                    public void onOfferSelected(com.fsn.nykaa.cart2.main.presentation.cartrevamp.offersdelta.DeltaOffersBottomSheet instance) {
                    }

                    @Override
                    public void inject(com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsWidgetFragment instance) {
                        // The widget fragment receives a CouponsWidgetUseCase. CouponsFragment,
                        // further down, is a different class and receives nothing.
                        injectCouponsFragment(instance);
                    }

                    @Override
                    public void inject(ProductRecommendationWidgetFragment instance) {
                    }

                    @Override
                    public void injectToggleFragment(ImpersonationToggleFragment instance) {
                    }

                    @Override
                    public void inject(com.fsn.nykaa.cart2.cartleveloffers.CartLevelOffersFragment instance) {
                        // Sets a new CartLevelOffersUseCase on each fragment instance.
                        injectCartLevelOffers(instance);
                    }

                    @Override
                    public void inject(com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment instance) {
                        injectLoyaltyFragment(instance);
                    }

                    @Override
                    public void inject(com.fsn.nykaa.common.presentation.ui.DummySplashFragment instance) {
                    }

                    @Override
                    public void inject(BrandRecommendationWidgetFragment instance) {
                    }

                    @Override
                    public void injectFragment(BrandsFragment instance) {
                    }

                    @Override
                    public void injectPlpFragment(PlpFragment instance) {
                    }

                    @Override
                    public void inject(CouponsFragment instance) {
                    }

                    @Override
                    public void inject(LoyaltyTargetWidgetFragmentV2 instance) {
                        injectLoyaltyTargetWidgetFragmentV2(instance);
                    }

                    @Override
                    public void injectTransactionsFragment(WalletTransactionsFragment instance) {
                    }

                    @Override
                    public void inject(com.fsn.nykaa.whatsappmodel.presentation.ui.WhatsappModalSheet instance) {
                    }

                    /**
                     * Each helper below creates fresh collaborators with new for every fragment
                     * instance. No two fragments share a formatter or progress-bar use case, and
                     * none of these helpers touches the singleton repositories. Each returns the
                     * fragment it was given.
                     */
                    private com.fsn.nykaa.cart2.cartleveloffers.CartLevelOffersFragment injectCartLevelOffers(com.fsn.nykaa.cart2.cartleveloffers.CartLevelOffersFragment fragment) {
                        com.fsn.nykaa.cart2.cartleveloffers.CartLevelOffersMembersInjector.injectUseCase(fragment, new com.fsn.nykaa.cart2.cartleveloffers.usecase.CartLevelOffersUseCase());
                        return fragment;
                    }

                    private com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsWidgetFragment injectCouponsFragment(com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsWidgetFragment fragment) {
                        com.fsn.nykaa.cart2.coupons.presentation.ui.fragment.CouponsFragmentInjection.injectSortCouponsUseCase(fragment, new com.fsn.nykaa.cart2.coupons.domain.usecase.CouponsWidgetUseCase());
                        return fragment;
                    }

                    private com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment injectLoyaltyFragment(com.fsn.nykaa.loyalty.presentation.LoyaltyBottomSheetFragment fragment) {
                        // The bottom sheet and LoyaltyInfoFragment each receive only a
                        // DateInfoFormatter.
                        com.fsn.nykaa.loyalty.presentation.LoyaltyInjector.injectUseCase(fragment, new com.fsn.nykaa.common.domain.usecase.DateInfoFormatter());
                        return fragment;
                    }

                    private LoyaltyInfoFragment injectLoyaltyInfoFragment(LoyaltyInfoFragment fragment) {
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyInfoFragmentInjector.injectUseCase(fragment, new com.fsn.nykaa.common.domain.usecase.DateInfoFormatter());
                        return fragment;
                    }

                    private LoyaltyListFragment injectLoyaltyListFragment(LoyaltyListFragment fragment) {
                        // Sets the progress-bar use case first, then the date formatter. Both
                        // target widgets and the wallet info fragment follow the same two-field
                        // pattern through their own injector classes.
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyListFragmentInjector.injectUseCase(fragment, new com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase());
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyListFragmentInjector.injectCommonUseCase(fragment, new com.fsn.nykaa.common.domain.usecase.DateInfoFormatter());
                        return fragment;
                    }

                    private LoyaltyTargetWidgetFragment injectLoyaltyTargetWidgetFragment(LoyaltyTargetWidgetFragment fragment) {
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetInjector.injectUseCase(fragment, new com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase());
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetInjector.injectCommonUseCase(fragment, new com.fsn.nykaa.common.domain.usecase.DateInfoFormatter());
                        return fragment;
                    }

                    private LoyaltyTargetWidgetFragmentV2 injectLoyaltyTargetWidgetFragmentV2(LoyaltyTargetWidgetFragmentV2 fragment) {
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetV2Injector.injectUseCase(fragment, new com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase());
                        com.fsn.nykaa.loyalty.presentation.ui.fragment.LoyaltyTargetV2Injector.injectCommonUseCase(fragment, new com.fsn.nykaa.common.domain.usecase.DateInfoFormatter());
                        return fragment;
                    }

                    private WalletInfoFragment injectWalletInfoFragment(WalletInfoFragment fragment) {
                        // The wallet fragment takes the loyalty module's ProgressBarUseCase
                        // through injectLoyaltyUseCase, so a change to that class affects wallet
                        // screens too.
                        com.fsn.nykaa.wallet.presentation.ui.WalletInfoFragmentMembersInjector.injectLoyaltyUseCase(fragment, new com.fsn.nykaa.loyalty.domain.usecase.ProgressBarUseCase());
                        com.fsn.nykaa.wallet.presentation.ui.WalletInfoFragmentMembersInjector.injectCommonUseCase(fragment, new com.fsn.nykaa.common.domain.usecase.DateInfoFormatter());
                        return fragment;
                    }
                }

                /**
                 * This ProductBaseActivity is the one in nykaabase.product, named in full.
                 * onActivityReady further down takes the imported activities.ProductBaseActivity.
                 * Two types share the simple name, so the fully qualified name is what keeps these
                 * overloads apart.
                 */
                @Override
                public void inject(com.fsn.nykaa.nykaabase.product.ProductBaseActivity instance) {
                }

                @Override
                public void injectActivity(LoyaltyActivity instance) {
                }

                @Override
                public void injectActivity(HomeTabsActivity instance) {
                }

                @Override
                public void injectBestPriceSheet(BestPriceBottomSheetActivity instance) {
                }

                @Override
                public void injectActivity(PersonalisedSearchActivity instance) {
                }

                @Override
                public void injectMyAccount(V2MyAccountActivity instance) {
                }

                @Override
                public void injectShoppingBase(ShoppingBaseActivity instance) {
                }

                /**
                 * Takes com.fsn.nykaa.activities.ProductBaseActivity from the imports. The inject
                 * overload above handles the other class with the same simple name.
                 */
                @Override
                public void onActivityReady(ProductBaseActivity instance) {
                }

                @Override
                public void injectPlpActivity(PlpActivity instance) {
                }

                @Override
                public void injectActivity(WalletActivity instance) {
                }

                @Override
                public void onPushEvent(DeeplinkBaseActivity instance) {
                }

                @Override
                public void inject(V2CartActivity instance) {
                }

                /**
                 * Hook for the base activity; like every activity method here, it sets no fields.
                 */
                @Override
                public void invoke(NykaaBaseActivity instance) {
                }

                @Override
                public void inject(OrderSummaryActivity instance) {
                }

                @Override
                public void inject(CouponsActivityV2 instance) {
                }
            }
        }

        /**
         * Builds singleton bindings by id. It holds only the component reference and reads its
         * inputs through the cached fields. A case that needs another binding therefore gets the
         * shared instance and, if that binding does not exist yet, triggers its construction
         * first.
         */
        private static final class SwitchingProvider implements Provider {
            private final SingletonComponentImpl singletonComponent;
            private final int id;

            /**
             * One instance exists per id, each wrapped once by DoubleCheck in initializeBindings.
             */
            SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
                this.singletonComponent = singletonComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                // From id 6 onward, ids mostly come in pairs: an even repository id followed by
                // the odd API id, as in 6 and 7 or 48 and 49. Cart (14 to 16), the event pair (17
                // and 18) and coupons (19 to 21) break this pattern with helpers. Ids 0 to 5 cover
                // the profile-delete pair and the base bindings: context, network client,
                // preferences and dispatcher.
                switch (id) {
                    case 0:
                        // Repository cases share one shape: the module's API, the network client
                        // cast to UrlParamsProvider, and the shared preferences, each fetched from
                        // the cached fields. Here the API comes from id 1.
                        return com.fsn.nykaa.profile.delete.di.ProfileDeleteRepositoryModule.provideRepository((com.fsn.nykaa.profile.delete.data.api.ProfileDeleteApi) singletonComponent.profileDeleteModule.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 1:
                        return com.fsn.nykaa.profile.delete.di.ProfileDeleteApiModule.provideApi();
                    case 2:
                        // Depends only on the application context (id 3). Ids 4, 18 and 47 depend
                        // on the context as well.
                        return com.fsn.nykaa.common.di.NetworkClientProvider.provideNetworkClient((Context) this.singletonComponent.applicationContext.get());
                    case 3:
                        // Root of every context-dependent binding. The raw context is first pulled
                        // from the module held by this component, then passed through
                        // ContextProvider. Because id 3 is cached, this runs once per singleton
                        // component.
                        return com.fsn.nykaa.common.di.ContextProvider.provideContext(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModuleHolder));
                    case 4:
                        return com.fsn.nykaa.common.di.SharedPreferencesProvider.provideSharedPreferences((Context) this.singletonComponent.applicationContext.get());
                    case 5:
                        // Takes no inputs, and is built once and shared by every ViewModel
                        // component under this singleton.
                        return com.fsn.nykaa.common.di.CoroutineScopeProvider.provideCoroutineScope();
                    case 6:
                        return com.fsn.nykaa.bestprice.di.BestPriceRepositoryModule.provideBestPriceRepository((com.fsn.nykaa.bestprice.data.api.OfferDetailsApi) singletonComponent.bestPriceApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 7:
                        return com.fsn.nykaa.bestprice.di.BestPriceApiModule.provideBestPriceApi();
                    case 8:
                        return com.fsn.nykaa.pdp2.di.PdpRepositoryModule.providePdpRepository((com.fsn.nykaa.pdp2.data.api.PdpApi) singletonComponent.pdp2Api.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 9:
                        return com.fsn.nykaa.pdp2.di.PdpApiModule.providePdpApi();
                    case 10:
                        return com.fsn.nykaa.recommendation.brand.di.BrandRepositoryModule.provideBrandRepository((com.fsn.nykaa.recommendation.brand.data.api.BrandRecommendationApi) singletonComponent.brandRecommendationApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 11:
                        return com.fsn.nykaa.recommendation.brand.di.BrandApiModule.provideBrandApi();
                    case 12:
                        return com.fsn.nykaa.hometabs.di.HomeTabsRepositoryModule.provideHomeTabsRepository((com.fsn.nykaa.hometabs.data.api.BrandMenuApi) singletonComponent.homeTabsApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 13:
                        return com.fsn.nykaa.hometabs.di.HomeTabsApiModule.provideHomeTabsApi();
                    case 14:
                        // Takes four arguments instead of three: the URL helper from id 16 sits
                        // between the URL parameters and the preferences.
                        return com.fsn.nykaa.cart2.main.di.CartRepositoryModule.provideCartRepository((com.fsn.nykaa.cart2.main.data.api.CartApiService) singletonComponent.cartApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (com.fsn.nykaa.cart2.main.data.repository.helper.CartUrlProvider) singletonComponent.cartRepositoryHelper.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 15:
                        return com.fsn.nykaa.cart2.main.di.CartApiModule.provideCartApi();
                    case 16:
                        return com.fsn.nykaa.cart2.main.di.CartUrlModule.provideCartUrlProvider();
                    case 17:
                        // Reads id 18's result rather than the context directly. The use-case
                        // factory behind ViewModel case 5 reads what this case returns.
                        return com.fsn.nykaa.clevertap.CleverTapHelperModule.provideCleverTapHelper((com.fsn.nykaa.clevertap.ClevertapApiClient) singletonComponent.clevertapModule.get());
                    case 18:
                        return com.fsn.nykaa.clevertap.CleverTapManagerModule.provideCleverTapManager((Context) this.singletonComponent.applicationContext.get());
                    case 19:
                        // Like cart, coupons take a URL helper (id 21) as the third argument,
                        // ahead of the preferences.
                        return com.fsn.nykaa.cart2.coupons.di.CouponRepositoryModule.provideCouponRepository((com.fsn.nykaa.cart2.coupons.data.api.CouponsApi) singletonComponent.couponsApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (com.fsn.nykaa.cart2.coupons.data.repository.helper.CouponUrlHelper) singletonComponent.couponsRepositoryHelper.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 20:
                        return com.fsn.nykaa.cart2.coupons.di.CouponApiModule.provideCouponApi();
                    case 21:
                        return com.fsn.nykaa.cart2.coupons.di.CouponHelperModule.provideCouponUrlHelper();
                    case 22:
                        // The value from id 23 must implement SplashApi, or this cast throws when
                        // the repository is first requested.
                        return com.fsn.nykaa.common.di.QueryRepositoryProvider.provideQueryRepository((com.fsn.nykaa.common.data.api.SplashApi) singletonComponent.commonApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 23:
                        return com.fsn.nykaa.common.di.ApiServiceProvider.provideApiService();
                    case 24:
                        // The same requirement applies to id 25 and FeatureInfoApi.
                        return com.fsn.nykaa.common.di.CommandRepositoryProvider.provideCommandRepository((com.fsn.nykaa.common.data.api.FeatureInfoApi) singletonComponent.featureInfoApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 25:
                        return LocalApiServiceProvider.provideLocalApiService();
                    case 26:
                        return com.fsn.nykaa.impersonation.di.ImpersonationRepositoryModule.provideImpersonationRepository((com.fsn.nykaa.impersonation.data.api.ImpersonationApi) singletonComponent.impersonationApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 27:
                        return com.fsn.nykaa.impersonation.di.ImpersonationApiModule.provideImpersonationApi();
                    case 28:
                        return com.fsn.nykaa.loyalty.di.LoyaltyRepositoryModule.provideLoyaltyRepository((com.fsn.nykaa.loyalty.data.api.LoyaltyApi) singletonComponent.loyaltyApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 29:
                        return com.fsn.nykaa.loyalty.di.LoyaltyApiModule.provideLoyaltyApi();
                    case 30:
                        return com.fsn.nykaa.offernudges.di.OfferNudgesRepositoryModule.provideOfferNudgesRepository((com.fsn.nykaa.offernudges.data.api.OffersApi) singletonComponent.offerNudgesApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 31:
                        return com.fsn.nykaa.offernudges.di.OfferNudgesApiModule.provideOfferNudgesApi();
                    case 32:
                        // This result is read as ProductRepository by four use-case factories, so
                        // it must implement that interface.
                        return com.fsn.nykaa.plp2.di.ProductRepositoryProvider.provideProductRepository((com.fsn.nykaa.plp2.data.api.ProductListApi) singletonComponent.plp2Api.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 33:
                        return com.fsn.nykaa.plp2.di.ProductApiProvider.provideProductApi();
                    case 34:
                        return com.fsn.nykaa.plp_price_drop_nudges.di.PriceDropNudgesRepositoryModule.provideRepository((com.fsn.nykaa.plp_price_drop_nudges.data.api.PriceDropNudgeService) singletonComponent.priceDropNudgesApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 35:
                        return com.fsn.nykaa.plp_price_drop_nudges.di.PriceDropNudgesApiModule.provideApi();
                    case 36:
                        // ProductCartRepositoryModule.provideCartRepository feeds
                        // productRecommendationRepository, which is read as
                        // ProductTrendingRepository. No cart2 use case reads this id; they all use
                        // id 14.
                        return com.fsn.nykaa.recommendation.product.di.ProductCartRepositoryModule.provideCartRepository((com.fsn.nykaa.recommendation.product.data.api.ProductRecommendationApi) singletonComponent.productRecommendationApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 37:
                        return com.fsn.nykaa.recommendation.product.di.ProductCartApiModule.provideCartApi();
                    case 38:
                        // SearchRepositoryProvider here builds the plp2 filter repository from the
                        // price-drop API at id 39.
                        return com.fsn.nykaa.plp2.di.SearchRepositoryProvider.provideSearchRepository((com.fsn.nykaa.plp2.data.api.PriceDropApi) singletonComponent.priceDropApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 39:
                        return com.fsn.nykaa.plp2.di.SearchApiProvider.provideSearchApi();
                    case 40:
                        return com.fsn.nykaa.recommendation.product.di.ProductRepositoryModule.provideProductRepository((com.fsn.nykaa.recommendation.product.data.api.ProductBuyAgainApi) singletonComponent.productBuyAgainApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 41:
                        return com.fsn.nykaa.recommendation.product.di.ProductApiModule.provideProductApi();
                    case 42:
                        return com.fsn.nykaa.recommendation.product.di.ProductReviewRepositoryModule.provideReviewRepository((com.fsn.nykaa.recommendation.product.data.api.ProductPostApi) singletonComponent.productPostApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 43:
                        return com.fsn.nykaa.recommendation.product.di.ProductReviewApiModule.provideReviewApi();
                    case 44:
                        return com.fsn.nykaa.recommendation.product.di.ProductSearchRepositoryModule.provideSearchRepository((com.fsn.nykaa.recommendation.product.data.api.ItemItemProductsApi) singletonComponent.itemItemProductsApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 45:
                        return com.fsn.nykaa.recommendation.product.di.ProductSearchApiModule.provideSearchApi();
                    case 46:
                        return com.fsn.nykaa.wallet.di.WalletRepositoryModule.provideWalletRepository((com.fsn.nykaa.wallet.data.api.WalletApiService) singletonComponent.walletApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 47:
                        return com.fsn.nykaa.wallet.di.WalletApiModule.provideWalletApi((Context) singletonComponent.applicationContext.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 48:
                        return com.fsn.nykaa.whatsappmodel.di.WhatsAppRepositoryModule.provideRepository((com.fsn.nykaa.whatsappmodel.data.api.WhatsappApi) singletonComponent.whatsAppApi.get(), (com.fsn.nykaa.nykaanetwork.UrlParamsProvider) singletonComponent.networkClient.get(), (SharedPreferences) singletonComponent.sharedPreferences.get());
                    case 49:
                        return com.fsn.nykaa.whatsappmodel.di.WhatsAppApiModule.provideApi();
                    default:
                        // Reached only for ids outside 0 to 49, none of which initializeBindings
                        // assigns.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
