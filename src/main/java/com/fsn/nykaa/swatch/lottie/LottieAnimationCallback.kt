package com.fsn.nykaa.swatch.lottie

/**
 * Callback a caller hands to [NykaaLottieAnimationLoader] for its animation.
 */
interface LottieAnimationCallback
