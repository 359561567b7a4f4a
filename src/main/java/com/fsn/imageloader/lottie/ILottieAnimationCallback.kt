package com.fsn.imageloader.lottie

import android.animation.Animator

/**
 * Told when a NykaaLottieAnimationLoader's animation has ended.
 */
interface ILottieAnimationCallback {
    fun onAnimationEnd(animation: Animator)
}
