package com.fsn.nykaa;

public abstract class AbstractAppInjectorBase implements
        ApplicationInjector,
        dagger.hilt.android.flags.a.a,
        dagger.hilt.android.internal.managers.b.b,
        dagger.hilt.internal.a {
}
