/*
 * One-method contract through which the application component injects a NykaaApplication instance.
 */
package com.fsn.nykaa;

public interface ApplicationInjector {
    void injectApplication(NykaaApplication application);
}
