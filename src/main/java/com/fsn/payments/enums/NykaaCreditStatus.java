package com.fsn.payments.enums;

public enum NykaaCreditStatus {
}
