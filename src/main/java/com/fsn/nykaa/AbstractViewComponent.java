package com.fsn.nykaa;

public abstract class AbstractViewComponent implements
        dagger.hilt.android.components.b,
        dagger.hilt.android.internal.managers.a.a,
        dagger.hilt.android.internal.managers.b.d,
        dagger.hilt.internal.a {
}
