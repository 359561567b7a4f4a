/*
 * Carries an address with an enabled flag; both are set once in the constructor and only read
 * afterwards.
 */
package com.fsn.nykaa.events;

import com.fsn.nykaa.model.objects.Address;

public class AddressEvent {
    private boolean enabled;
    private Address address;

    public AddressEvent(Address address,boolean enabled){
        this.address = address;
        this.enabled = enabled;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
