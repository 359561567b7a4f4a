package com.fsn.payments.infrastructure.api.response;

/**
 * The result of a store-credit registration: the onboarding status and where to continue.
 */
public class NykaaCreditUserRegisterResponse {

    private String creditOnboardingStatus;

    private String redirectionUrl;

    public String getCreditOnboardingStatus() {
        return creditOnboardingStatus;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }
}
