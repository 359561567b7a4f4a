/*
 * Observer that joins the names of emitted brands into a shared StringBuilder, skipping null
 * brands, and on completion hands the joined string to an outer emitter; errors go to that emitter
 * unchanged.
 */
package com.fsn.nykaa.analytics;

import com.fsn.nykaa.model.objects.Brand;

import io.reactivex.ObservableEmitter;
import io.reactivex.observers.DisposableObserver;

class BrandNameCollector extends DisposableObserver<Brand> {

    final StringBuilder brandNames;
    final ObservableEmitter<String> emitter;

    BrandNameCollector(StringBuilder brandNames, ObservableEmitter<String> emitter) {
        this.brandNames = brandNames;
        this.emitter = emitter;
    }

    public void appendBrandName(Brand brand) {
        if(brand != null) {
            brandNames.append(brand.getName());
            brandNames.append(",");
        }
    }

    @Override
    public void onNext(Brand brand) {
        appendBrandName(brand);
    }
    @Override
    public void onError(Throwable e) {
        emitter.onError(e);
    }
    @Override
    public void onComplete() {
        String result;
        // Brands A and B leave A,B, in the builder, so A,B is emitted; with no brands an empty
        // string is still emitted before completion.
        if (brandNames.length() > 0) {
            // Drop the trailing comma
            result = brandNames.substring(0, brandNames.length() - 1);
        } else {
            result = "";
        }
        emitter.onNext(result);
        emitter.onComplete();

    }
}
