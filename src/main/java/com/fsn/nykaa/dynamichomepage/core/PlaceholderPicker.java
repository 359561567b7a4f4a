/*
 * Hands out placeholder drawables: five resources are shuffled once per instance, and positions
 * then cycle through that fixed random order.
 */
package com.fsn.nykaa.dynamichomepage.core;

import com.fsn.nykaa.superstore.R;

import java.util.Random;

public class PlaceholderPicker {
    private int[] placeholders = new int[]{
            R.drawable.dnmh_placeholder_light_pink,
            R.drawable.dnmh_placeholder_beige,
            R.drawable.dnmh_placeholder_light_blue,
            R.drawable.dnmh_placeholder_light_aqua,
            R.drawable.dnmh_placeholder_light_cyan,
    };


    public PlaceholderPicker() {
        shuffle(placeholders);
    }

    // Fisher-Yates shuffle
    private static void shuffle(int[] arr) {
        Random rnd = new Random();
        for (int i = arr.length - 1; i > 0; i--) {
            // The bound is i + 1, so index falls in 0..i and an element may stay in place, which
            // keeps every ordering equally likely.
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int temp = arr[index];
            arr[index] = arr[i];
            arr[i] = temp;
        }
    }

    public int getPlaceholder(int position) {
        // Wraps around by modulo: with five entries, position 7 gives index 2 and so the same
        // drawable as position 2.
        return placeholders[position % placeholders.length];
    }

}
