/*
 * Declares an abstract class with no fields, methods or declared supertypes.
 */
package com.fsn.nykaa;

public abstract class AbstractEmptyBase {
}
