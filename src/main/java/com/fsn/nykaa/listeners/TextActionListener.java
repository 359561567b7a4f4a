package com.fsn.nykaa.listeners;

/**
 * Text callbacks: one as the text changes, one when a text is selected.
 */
public interface TextActionListener {
    void onTextChanged(String text);
    void onTextSelected(String text);
}
