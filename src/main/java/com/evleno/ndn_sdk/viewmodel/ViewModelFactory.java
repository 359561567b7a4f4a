/*
 * Builds the two view models, each constructed with the repository this factory was injected with.
 */
package com.evleno.ndn_sdk.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evleno.ndn_sdk.repository.Repository;

import javax.inject.Inject;

/**
 * Makes the SDK's view models over the injected repository.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    private final Repository repository;

    @Inject
    public ViewModelFactory(Repository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts the requested class or any supertype of it, e.g. asking for
        // ViewModel itself returns a LandingPageViewModel because this check comes first.
        if (modelClass.isAssignableFrom(LandingPageViewModel.class)) {
            return (T) new LandingPageViewModel(repository);
        }
        if (modelClass.isAssignableFrom(TagPageViewModel.class)) {
            return (T) new TagPageViewModel(repository);
        }
        // Any other class, including subclasses of these two view models, ends here with an
        // exception.
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
