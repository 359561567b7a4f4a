/*
 * Empty interface with no methods; implementers gain no behaviour from it.
 */
package com.fsn.nykaa.nykaa_networking.service;

public interface NetworkService {
}
