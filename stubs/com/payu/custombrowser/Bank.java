package com.payu.custombrowser;

// Stand-in for the gateway SDK's custom browser Bank (no registry serves the SDK).

/**
 * The bank page the custom browser is showing.
 */
public class Bank {
}
