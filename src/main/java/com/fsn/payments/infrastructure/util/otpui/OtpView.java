package com.fsn.payments.infrastructure.util.otpui;

public class OtpView {
}
