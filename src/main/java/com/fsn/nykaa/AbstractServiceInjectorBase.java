package com.fsn.nykaa;

public abstract class AbstractServiceInjectorBase implements
        dagger.hilt.android.components.d,
        dagger.hilt.android.internal.lifecycle.c.c,
        dagger.hilt.internal.a {
}
