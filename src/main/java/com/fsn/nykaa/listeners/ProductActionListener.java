package com.fsn.nykaa.listeners;

/**
 * Product control callbacks; the sort callback passes a BooleanResultListener the implementer can
 * answer with a boolean.
 */
public interface ProductActionListener {
    void onCountSelected(int count);
    void onCodeApplied(String code);
    void onSortSelected(BooleanResultListener sorted);
    void onToggled(boolean value);
    void onDetailsChanged(String brand, String title, String category);
}
