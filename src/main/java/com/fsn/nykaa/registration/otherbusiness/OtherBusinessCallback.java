/*
 * Callback through which business proof rows report label, type and value edits by position.
 */
package com.fsn.nykaa.registration.otherbusiness;

public interface OtherBusinessCallback {
    void setBusinessLabel(int position, String label);

    void setBusinessType(int position, OtherBusinessType type);

    void setBusinessValue(int position, String value);
}
