/*
 * The injection target that HiltBaseActivity.inject casts its component to, with one method for
 * ProductBaseActivity.
 */
package com.fsn.nykaa.nykaabase.product;

public interface ProductComponent {

    void inject(ProductBaseActivity activity);
}
