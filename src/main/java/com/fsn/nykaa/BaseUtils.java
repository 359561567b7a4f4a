/*
 * Declares an empty abstract class that defines no members of its own.
 */
package com.fsn.nykaa;

public abstract class BaseUtils {
}
