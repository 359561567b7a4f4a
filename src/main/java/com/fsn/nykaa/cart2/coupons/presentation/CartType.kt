/*
 * Enum pairing each cart type with a fixed integer value.
 */
package com.fsn.nykaa.cart2.coupons.presentation

enum class CartType(val value: Int) {
  Unknown(1),
  Cart(2);

  companion object
}
