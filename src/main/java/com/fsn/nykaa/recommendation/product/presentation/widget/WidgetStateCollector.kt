/*
 * Collects WidgetState emissions and applies each one to the recommendation widget fragment's
 * views, reaching its binding, product list, callbacks and logging through companion functions
 * that take the fragment. Loading states show the shimmer placeholder, data states store the
 * products, stop the shimmer and reveal the list, and errors are tracked and then shown as a
 * dialog or hide the widget. Which of these happens often depends on fragment.widgetSource.
 * Several branches only log. Since branches read the binding and change views, states must arrive
 * while the fragment's view exists and the collection must run on the main thread.
 */
package com.fsn.nykaa.recommendation.product.presentation.widget

import com.fsn.nykaa.mixpanel.helper.AppEventTracker
import com.fsn.nykaa.recommendation.product.presentation.WidgetState
import com.fsn.nykaa.util.Logger
import com.fsn.nykaa.utils.hide
import com.fsn.nykaa.utils.show
import kotlinx.coroutines.flow.FlowCollector

/**
 * Keeps no state of its own; every effect goes through the fragment passed in.
 */
internal class WidgetStateCollector(
    private val fragment: ProductRecommendationWidgetFragment
) : FlowCollector<WidgetState> {
    
    override suspend fun emit(state: WidgetState) {
            when (state) {
                is WidgetState.BuyAgainLoadingState -> {
                    // This loading state only logs; the shimmer is not started, so the widget
                    // keeps its current visibility.
                    Logger.logDebug(ProductRecommendationWidgetFragment.Companion.getLogTag(fragment), "ProductRecommendationWidgetState Idle...")
                }
                
                is WidgetState.MustSellLoadingState -> {
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "ProductRecommendationWidgetState Loading..."
                    )
                    val binding = ProductRecommendationWidgetFragment.Companion.getBinding(fragment)
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "ProductRecommendationWidgetState Loading..."
                    )
                    
                    // Hiding the content while showing the shimmer leaves only the placeholder
                    // visible until a data or error branch stops it.
                    hide(binding.clWidgetLayout)
                    
                    show(binding.shimmerLayout)
                    binding.shimmerLayout.startShimmer()
                }
                
                is WidgetState.ItemItemLoadingState -> {
                    // Item-item loading only logs and changes no view.
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "ProductRecommendationWidgetState ItemItemLoadingState..."
                    )
                }
                
                is WidgetState.ItemItemProductsDataState -> {
                    // Item-item data only logs; its products are neither stored nor shown.
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "ProductRecommendationWidgetState ItemItemProductsDataState..."
                    )
                }
                
                is WidgetState.RecommendationDataState -> {
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "RecommendationDataState: $state  Products ready: count-${state.products.size}"
                    )
                    // Products are stored before the size check, so even a list too short to
                    // display replaces the one held by the fragment.
                    ProductRecommendationWidgetFragment.Companion.setProducts(fragment, state.products)
                    val binding = ProductRecommendationWidgetFragment.Companion.getBinding(fragment)
                    
                    // The shimmer is stopped before the size check, so a short result does not
                    // leave the placeholder running.
                    binding.shimmerLayout.stopShimmer()
                    hide(binding.shimmerLayout)
                    
                    // More than three products are needed to show the widget: with size 3 the else
                    // branch runs and the list is not updated.
                    if (state.products.size > 3) {
                        show(binding.clRootLayout)
                        show(binding.clWidgetLayout)
                        ProductRecommendationWidgetFragment.Companion.updateListStatic(
                            fragment,
                            state.products
                        )
                        // Only cart sources log the load and report the count and wishlist
                        // presence to the host; other sources just show the list.
                        when (fragment.widgetSource) {
                            RecommendationWidgetType.Cart,
                            RecommendationWidgetType.CartHealthFeatureProductsBottomSheet -> {
                                ProductRecommendationWidgetFragment.Companion.logRecommendationsLoaded(
                                    fragment,
                                    state
                                )
                                // If getWidgetCallbacks returns null, the wishlist update is
                                // skipped.
                                ProductRecommendationWidgetFragment.Companion.getWidgetCallbacks(fragment)
                                    ?.setWishlistState(
                                        state.products.size,
                                        ProductRecommendationWidgetFragment.Companion.hasWishlistItems(
                                            fragment,
                                            state.products
                                        )
                                    )
                            }
    
                            else -> {
                            }
                        }
                        
                        
                    } else {
                        // Cart sources ask the host to hide its progress indicator, Home hides the
                        // whole root, and other sources leave the root as it was, with the shimmer
                        // already hidden.
                        when (fragment.widgetSource) {
                            RecommendationWidgetType.Cart,
                            RecommendationWidgetType.CartHealthFeatureProductsBottomSheet -> {
                                ProductRecommendationWidgetFragment.Companion.getWidgetCallbacks(fragment)?.hideProgress()
                            }
                            
                            RecommendationWidgetType.Home -> {
                                hide(binding.clRootLayout)
                            }

                            else -> {
                            }
                        }
                    }
                    
                }
                
                is WidgetState.BuyAgainDataState -> {
                    // Buy-again data is applied only for the PlpBuyAgain source; any other source
                    // ignores the state and leaves the views untouched.
                    when (fragment.widgetSource) {
                        RecommendationWidgetType.PlpBuyAgain -> {
                            Logger.logDebug(
                                ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                                "RecommendationDataState: $state  Products ready: count-${state.products.size}"
                            )
                            ProductRecommendationWidgetFragment.Companion.setProducts(fragment, state.products)
                            val binding =
                                ProductRecommendationWidgetFragment.Companion.getBinding(fragment)
                            
                            binding.shimmerLayout.stopShimmer()
                            hide(binding.shimmerLayout)
                            
                            // There is no minimum count here, so a list of any size is shown.
                            show(binding.clRootLayout)
                            show(binding.clWidgetLayout)
                            ProductRecommendationWidgetFragment.Companion.updateListStatic(
                                fragment,
                                state.products
                            )
                            // The host receives the product count and whether any product is on
                            // the wishlist, as in the cart branch above.
                            ProductRecommendationWidgetFragment.Companion.getWidgetCallbacks(fragment)
                                ?.setWishlistState(
                                    state.products.size,
                                    ProductRecommendationWidgetFragment.Companion.hasWishlistItems(
                                        fragment,
                                        state.products
                                    )
                                )
                        }

                        else -> {
                        }
                    }

                }
                
                is WidgetState.MustSellProductsDataState -> {
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "RecommendationDataState: $state  Products ready: count-${state.products.size}"
                    )
                    ProductRecommendationWidgetFragment.Companion.setProducts(fragment, state.products)
                    // Emptiness is judged on the list read back through getProducts after
                    // setProducts, not on state.products directly.
                    val products = ProductRecommendationWidgetFragment.Companion.getProducts(fragment)
                    
                    if (products.isEmpty()) {
                        // An empty list hides the root and returns before any of the shimmer or
                        // list steps below run.
                        hide(ProductRecommendationWidgetFragment.Companion.getBinding(fragment).clRootLayout)
                        return
                    }
                    
                    val binding = ProductRecommendationWidgetFragment.Companion.getBinding(fragment)
                    
                    binding.shimmerLayout.stopShimmer()
                    hide(binding.shimmerLayout)
                    
                    // Any non-empty list is shown, with no minimum count as the recommendation
                    // branch has.
                    show(binding.clRootLayout)
                    show(binding.clWidgetLayout)
                    ProductRecommendationWidgetFragment.Companion.updateListStatic(fragment, state.products)
                }
                
                
                is WidgetState.Error -> {
                    Logger.logDebug(
                        ProductRecommendationWidgetFragment.Companion.getLogTag(fragment),
                        "ProductRecommendationWidgetState.Error!!: $state"
                    )
                    // The error's refresh code and message feed both the tracking call and the
                    // dialog below.
                    val error = state.error
                    
                    // Track product recommendation load error
                    AppEventTracker.trackProductRecommendationLoadError(
                        fragment.requireContext(),
                        fragment.widgetSource,
                        error.refreshCode(),
                        error.refreshMessage()
                    )

                    
                    
                    val binding = ProductRecommendationWidgetFragment.Companion.getBinding(fragment)
                    // The shimmer stops for every source before the source-specific handling.
                    binding.shimmerLayout.stopShimmer()
                    hide(binding.shimmerLayout)
                    
                    // Cart and buy-again sources report the error through the host's dialog,
                    // passing the code as a string; MustSellSku and Home hide the widget; any
                    // other source only loses its shimmer.
                    when (fragment.widgetSource) {
                        RecommendationWidgetType.Cart,
                        RecommendationWidgetType.CartHealthFeatureProductsBottomSheet,
                        RecommendationWidgetType.PlpBuyAgain -> {
                            // With null callbacks no dialog is shown, and the root stays visible
                            // with the shimmer hidden.
                            ProductRecommendationWidgetFragment.Companion.getWidgetCallbacks(fragment)
                                ?.showDialog(
                                    error.refreshCode().toString(),
                                    error.refreshMessage(),
                                    error.getTitle()
                                )
                            
                        }

                        RecommendationWidgetType.MustSellSku,
                        RecommendationWidgetType.Home -> {
                            hide(binding.clRootLayout)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
}
