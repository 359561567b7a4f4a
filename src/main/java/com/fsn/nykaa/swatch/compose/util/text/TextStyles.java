/*
 * Declares an empty abstract class with no members, holding no state.
 */
package com.fsn.nykaa.swatch.compose.util.text;

public abstract class TextStyles {
}
