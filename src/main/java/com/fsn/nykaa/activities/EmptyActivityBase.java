/*
 * Empty abstract class with no members, so it adds no state or behaviour.
 */
package com.fsn.nykaa.activities;

public abstract class EmptyActivityBase {
}
