package com.nordalia.targetact.client;

/**
 * Thrown when the app's manifest has no NORDALIA_COMPANY_ID meta-data to initialize the client
 * with.
 */
public class CompanyIdNotInManifestException extends Exception {

    public CompanyIdNotInManifestException() {
        super("NORDALIA_COMPANY_ID meta-data is missing from the manifest");
    }
}
