package com.fsn.payments.infrastructure.util;

public abstract class SectionedRecyclerAdapter {
}
