/*
 * Hilt entry point that fills a PersonalisedSearchActivity's dependencies; the base class calls it
 * once.
 */
package com.fsn.nykaa.search.personalisedsearch;

public interface PersonalisedSearchActivityInjector {
    void injectActivity(PersonalisedSearchActivity personalisedSearchActivity);
}
