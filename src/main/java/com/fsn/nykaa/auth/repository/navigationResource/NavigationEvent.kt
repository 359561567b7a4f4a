/*
 * One-shot navigation signals: a user-existence result, an activity result code with an optional
 * Intent, or an empty placeholder.
 */
package com.fsn.nykaa.auth.repository.navigationResource

import android.content.Intent
import com.fsn.nykaa.authentication.models.data.UserExistenceData

sealed class NavigationEvent {
    class UserExistenceEvent(val userExistenceData: UserExistenceData) : NavigationEvent()
    class ActivityResult2(val resultCode: Int, val data: Intent?) : NavigationEvent()

    class EmptyEvent: NavigationEvent()
}
