/*
 * Names the four step codes used by DeleteAccountDialogFragment; findByValue returns the entry
 * with a matching value, or null, for example for 5.
 */
package com.fsn.nykaa.profile.delete.presentation.ui.fragment

enum class DeleteReason(val value: Int) {

    IsAccountDiscouraged(1),
    IsActiveOrder(2),
    IsCreditDue(3),
    AccountDelete(4);

   companion object {
       fun findByValue(value: Int): DeleteReason? {
           return entries.find {
               it.value == value
           }
       }
   }
}
