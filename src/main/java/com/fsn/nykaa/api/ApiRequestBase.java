/*
 * Abstract class with no fields or methods, so it adds no state or behaviour.
 */
package com.fsn.nykaa.api;

public abstract class ApiRequestBase  {
}
