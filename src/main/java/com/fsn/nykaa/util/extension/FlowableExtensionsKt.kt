package com.fsn.nykaa.util.extension

import io.reactivex.disposables.Disposable
import io.reactivex.Flowable

/**
 * Subscribes to this source with the specified callbacks for onNext, onError, and onComplete events.
 * Returns a [Disposable] that can be used to unsubscribe from the source.
 *
 * @param onNext The callback function to be invoked when an item is emitted by the source.
 * @param onError The callback function to be invoked when an error is emitted by the source.
 * @param onComplete The callback function to be invoked when the source completes.
 * @return A [Disposable] that can be used to unsubscribe from the source.
 */
fun <T : Any> Flowable<T>.subscribeBy(
    onNext: ((T) -> Unit) = {},
    onError: ((Throwable) -> Unit) = {},
    onComplete: (() -> Unit) = {},
): Disposable {
    // With the default onError, an emitted error reaches an empty callback and is ignored.
    return subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
}
