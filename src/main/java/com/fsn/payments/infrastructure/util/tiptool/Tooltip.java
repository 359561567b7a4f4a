package com.fsn.payments.infrastructure.util.tiptool;

public class Tooltip {
}
