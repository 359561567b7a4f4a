/*
 * Outcomes of a user-existence check that decide the next screen. ExistingUser keeps its data
 * private, while NewUser and UserExists expose theirs. OtpNavigation exposes only the two user
 * flags and the destination, and keeps the login source, contact details, password and OTP count
 * inside the class.
 */
package com.fsn.nykaa.auth.repository.navigationResource

import com.fsn.nykaa.authentication.models.data.UserExistenceData

sealed class NavigationResource {
    class ExistingUser(private val userExistenceData: UserExistenceData) : NavigationResource()
    class NewUser(val userExistenceData: UserExistenceData) : NavigationResource()
    class UserExists(val userExistenceData: UserExistenceData) : NavigationResource()
    class OtpNavigation(
        private val userExistenceData: UserExistenceData,
        val isNewUserFlag: Boolean,
        val isExistingUserFlag: Boolean,
        private val sourceOfLogin: String?,
        private val mobileNumber: String?,
        private val email: String?,
        val destination: String?,
        private val password: String?,
        private val otpCount: Int
    ) : NavigationResource()
}
