package com.fsn.networking.observer;

import com.fsn.networking.callback.ResponseCallback;
import com.fsn.networking.model.ApiError;

import org.json.JSONObject;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands a parsed API response to its callback, or the failure as an ApiError: for an HTTP error
 * the code, title and message of the error body (the HTTP status when the body has no code).
 */
public class ApiResponseObserver<T> extends DisposableObserver<T> {

    protected final ResponseCallback<T> callback;

    public ApiResponseObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            callback.onError(toApiError(throwable));
        }
    }

    @Override
    public void onComplete() {
    }

    static ApiError toApiError(Throwable throwable) {
        ApiError error = new ApiError().setMessage(throwable.getMessage());
        if (throwable instanceof HttpException) {
            HttpException http = (HttpException) throwable;
            error.setCode(String.valueOf(http.code()));
            try {
                String body = http.response() != null && http.response().errorBody() != null
                        ? http.response().errorBody().string() : null;
                if (body != null && !body.isEmpty()) {
                    JSONObject json = new JSONObject(body);
                    error.setCode(json.optString("code", error.getCode()))
                            .setTitle(json.optString("title", null))
                            .setMessage(json.optString("message", error.getMessage()));
                }
            } catch (Exception ignored) {
                // a body that is not JSON keeps the status and the exception's message
            }
        }
        return error;
    }
}
