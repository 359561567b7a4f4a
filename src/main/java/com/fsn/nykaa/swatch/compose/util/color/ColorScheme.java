/*
 * Declares an empty marker interface that DarkColorScheme and DefaultColorScheme implement.
 */
package com.fsn.nykaa.swatch.compose.util.color;

public interface ColorScheme {
}
