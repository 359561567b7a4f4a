package com.fsn.payments.payment;

public interface WalletActionListener {
}
