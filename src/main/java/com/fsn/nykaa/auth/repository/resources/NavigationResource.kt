/*
 * Three stateless navigation targets, told apart only by their subclass type.
 */
package com.fsn.nykaa.auth.repository.resources

sealed class NavigationResource {
    class LoginNavigation : NavigationResource()
    class VerifyNavigation : NavigationResource()
    class GuestNavigation : NavigationResource()
}
