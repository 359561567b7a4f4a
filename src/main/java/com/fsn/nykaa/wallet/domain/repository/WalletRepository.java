package com.fsn.nykaa.wallet.domain.repository;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

/**
 * Both calls complete through the passed Continuation, as Kotlin suspend functions do.
 */
public interface WalletRepository {
   Object updateWallet(HashMap params, Continuation continuation);

   Object submitPayment(HashMap params, Continuation continuation);
}
