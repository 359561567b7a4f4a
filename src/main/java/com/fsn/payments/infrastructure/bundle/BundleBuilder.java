package com.fsn.payments.infrastructure.bundle;

public class BundleBuilder {
}
