package com.fsn.payments.infrastructure.util.storage;

public class NykaaCreditPreferences {
}
