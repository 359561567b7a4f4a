/*
 * Empty marker interface with no members; implementers gain no behavior.
 */
package com.fsn.nykaa.swatch.infrastructure;

public interface
 SwatchMarker {
}
