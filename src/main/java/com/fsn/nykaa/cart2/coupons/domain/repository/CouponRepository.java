package com.fsn.nykaa.cart2.coupons.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

public interface CouponRepository {

    /**
     * Suspend-style methods: the result arrives through the Continuation, and the returned Object
     * may be a suspension marker rather than the value.
     */
    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object fetchCoupons(boolean byPassCache, @org.jetbrains.annotations.NotNull
    HashMap urlParams, @org.jetbrains.annotations.NotNull
    Continuation $completion);

    @org.jetbrains.annotations.Nullable
    public abstract java.lang.Object applyCoupon(@org.jetbrains.annotations.NotNull
    HashMap urlParams, @org.jetbrains.annotations.NotNull
    Continuation $completion);
}
