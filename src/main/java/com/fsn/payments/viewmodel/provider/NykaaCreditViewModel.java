package com.fsn.payments.viewmodel.provider;

public class NykaaCreditViewModel {
}
