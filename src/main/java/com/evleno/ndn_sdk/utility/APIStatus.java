/*
 * Labels an API call's state: failed, still loading, or succeeded.
 */
package com.evleno.ndn_sdk.utility;

public enum APIStatus {
    ERROR, LOADING, SUCCESS
}
