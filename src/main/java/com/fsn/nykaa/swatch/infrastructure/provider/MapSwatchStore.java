/*
 * SwatchStore implementation backed by a private HashMap from keys to arbitrary values.
 */
package com.fsn.nykaa.swatch.infrastructure.provider;

import com.fsn.nykaa.swatch.infrastructure.SwatchStore;

import java.util.HashMap;
import java.util.Map;

public class MapSwatchStore<K> implements SwatchStore<K> {
    private final Map<K, Object> store = new HashMap<>();

}
