package com.fsn.payments.infrastructure.eventbus.events;

import in.pellalor.pgwrapper.model.NetBank;

/**
 * Posted when a bank is picked from the bank list.
 */
public class NetBankSelectedEvent {

    private NetBank netBank;

    public NetBankSelectedEvent(NetBank netBank) {
        this.netBank = netBank;
    }

    public NetBank getNetBank() {
        return netBank;
    }
}
