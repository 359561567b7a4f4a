/*
 * An abstract base type with no members or behavior of its own.
 */
package com.fsn.nykaa.auth.repository.resources;

public abstract class AuthResource {
}
