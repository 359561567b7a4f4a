/*
 * Callback interface through which an implementer receives an integer steps size.
 */
package com.fsn.nykaa.credit.views;

public interface StepsSizeListener {
    void setStepsSize(int size);
}
