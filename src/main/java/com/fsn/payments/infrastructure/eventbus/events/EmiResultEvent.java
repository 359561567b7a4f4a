package com.fsn.payments.infrastructure.eventbus.events;

import com.fsn.networking.callback.model.Error;
import com.fsn.payments.infrastructure.api.response.EMIData;

/**
 * The result of an EMI plans request: the plans, or the error.
 */
public class EmiResultEvent {

    private EMIData emiData;

    private Error error;

    public EMIData getEmiData() {
        return emiData;
    }

    public void setEmiData(EMIData emiData) {
        this.emiData = emiData;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
