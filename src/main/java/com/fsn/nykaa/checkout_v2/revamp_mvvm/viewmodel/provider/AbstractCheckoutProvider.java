/*
 * Empty abstract class with no fields, methods or constructors declared.
 */
package com.fsn.nykaa.checkout_v2.revamp_mvvm.viewmodel.provider;

public abstract class AbstractCheckoutProvider {

}
