/*
 * Declares two rewards calls, a fetch and a redeem that passes the used value, each returning a
 * Disposable.
 */
package com.fsn.payments.infrastructure.api.provider.retrofit;

import com.fsn.networking.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

public interface RewardsApi {
    Disposable fetchRewards(ResponseCallback callback);

    Disposable redeemRewards(String used, ResponseCallback callback);

}
