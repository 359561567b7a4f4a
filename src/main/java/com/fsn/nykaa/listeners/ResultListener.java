package com.fsn.nykaa.listeners;

/**
 * Generic callback pairing an int code with an untyped response object.
 */
public interface ResultListener {
    void onResult(int intent,Object response);
}
