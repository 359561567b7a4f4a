/*
 * Empty generic interface over a key type K that declares no operations.
 */
package com.fsn.nykaa.swatch.infrastructure;

public interface
 SwatchStore<K> {
}
