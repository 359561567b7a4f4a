package com.fsn.payments.main.fragment;

public class OfferTncDialogFragment {
}
