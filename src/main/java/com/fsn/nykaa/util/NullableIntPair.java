/*
 * Holds two integers where only the first may be unset; the one-argument constructor leaves it
 * null.
 */
package com.fsn.nykaa.util;

public class NullableIntPair {
    private Integer first;
    private Integer second;

    public NullableIntPair(int second) {
        this.first = null;
        this.second = second;
    }

    public NullableIntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * An unset first value is reported as -1, which cannot be told apart from a stored -1 without
     * calling isFirstNull.
     */
    public int getFirst() {
        if (first == null) return -1;
        return first;
    }

    public boolean isFirstNull() {
        return first == null;
    }

    public Integer getSecond() {
        return second;
    }

    public int getSecondValue() {
        return second;
    }

}
