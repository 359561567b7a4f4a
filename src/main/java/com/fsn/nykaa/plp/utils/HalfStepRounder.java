/*
 * Rounds a float up to the next multiple of one half, so 2.3 becomes 2.5, 2.7 becomes 3, and 2.0
 * stays 2.
 */
package com.fsn.nykaa.plp.utils;

public abstract class HalfStepRounder {

    public static float roundToHalf(float num) {
        int flooredNumber = (int) Math.floor(num);
        float result = flooredNumber;

        double remainder = num - result;
        if (remainder > 0 && remainder <= 0.5)
            result = (float) (flooredNumber + 0.5);
        else if (remainder > 0.5)
            result = (float) (flooredNumber + 1);

        return result;
    }
}
