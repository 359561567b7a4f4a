/*
 * Wraps LottieAnimationView so an animation can be loaded by asset name through setAnimation or by
 * remote URL through setAnimationFromUrl, and so the view can register itself as its own
 * Animator.AnimatorListener.
 */
package com.fsn.nykaa.swatch.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class NykaaLottieAnimationLoader : LottieAnimationView, Animator.AnimatorListener {

    /**
     * Only the constructor that takes an AttributeSet is declared, so the view is created by
     * layout inflation or with an explicit attribute set.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setLottieFilePath(assetName: String?) {
        this.setAnimation(assetName)
    }

    fun setLottieRemoteUri(uri: String?) {
        this.setAnimationFromUrl(uri)
    }

    fun setILottieAnimationCallback(iLottieAnimationCallback: LottieAnimationCallback?) {
        addAnimatorListener(this)
    }

    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
