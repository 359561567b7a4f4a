/*
 * Four placement values: start, end, top and bottom.
 */
package com.fsn.nykaa.swatch.widget.coachmark;

public enum Placement {
    START,
    END,
    TOP,
    BOTTOM
}
