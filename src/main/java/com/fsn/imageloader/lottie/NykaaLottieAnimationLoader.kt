/*
 * Wraps a Lottie animation view so callers can load an animation from an asset name or a URL, show
 * or hide it, replay it, and be told when it ends. The view listens to its own animator and
 * forwards only the end event to the registered callback; start, cancel and repeat do nothing.
 */
package com.fsn.imageloader.lottie

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView

class NykaaLottieAnimationLoader(context: Context?, attr: AttributeSet?):LottieAnimationView(context, attr),Animator.AnimatorListener{

    private var animationCallback: ILottieAnimationCallback? = null

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // With no callback registered, the end event is simply dropped.
        animationCallback?.onAnimationEnd(animator)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }

    fun setILottieAnimationCallback(iLottieAnimationCallback:ILottieAnimationCallback?) {
        animationCallback = iLottieAnimationCallback
        // Registers this view as its own animator listener
        addAnimatorListener(this)
    }

    fun setLottieFilePath(filename: String?) {
        setAnimation(filename)
    }

    fun setLottieRemoteUri(filePath: String?) {
        setAnimationFromUrl(filePath)
    }

    fun setLottieVisibility(visible: Boolean){
        // Hiding uses GONE, so the view also gives up its layout space.
        visibility = if(visible) { VISIBLE } else GONE
    }

    fun restartAnimation() {
        playAnimation()
    }
}
