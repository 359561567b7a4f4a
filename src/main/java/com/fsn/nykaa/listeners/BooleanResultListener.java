/*
 * Single-method callback that hands back a true or false outcome.
 */
package com.fsn.nykaa.listeners;

public interface BooleanResultListener {
    void onResult(boolean value);
}
