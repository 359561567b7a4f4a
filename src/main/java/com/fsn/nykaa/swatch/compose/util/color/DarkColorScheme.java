/*
 * Declares a final, empty ColorScheme implementation with no state or methods.
 */
package com.fsn.nykaa.swatch.compose.util.color;

public final class DarkColorScheme implements ColorScheme {
}
