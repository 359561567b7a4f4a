package com.fsn.nykaa.credit.stepper.bean;

/**
 * One step of the credit application stepper: its label and its state, 1 for a completed step,
 * 0 for the current one and -1 for one still ahead.
 */
public class StepBean {
    private final String name;
    private final int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
