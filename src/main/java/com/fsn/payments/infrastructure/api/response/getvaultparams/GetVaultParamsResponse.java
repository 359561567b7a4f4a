/*
 * Models the wallet response as a chain of nested holders: the balance sits in UserDetailsDTO, and
 * the least prepaid amount is reached through vaultExtraParamsMap, flags, android and
 * multimodalPayment in that order. Every link is an object reference with no default, so a caller
 * must check each one for null before going a level deeper.
 */
package com.fsn.payments.infrastructure.api.response.getvaultparams;

/**
 * The store wallet: the customer's balance and the platform flags.
 */
public class GetVaultParamsResponse {

    private UserDetailsDTO userDetailsDTO;

    private VaultExtraParamsMap vaultExtraParamsMap;

    public UserDetailsDTO getUserDetailsDTO() {
        return userDetailsDTO;
    }

    public VaultExtraParamsMap getVaultExtraParamsMap() {
        return vaultExtraParamsMap;
    }


    public static class UserDetailsDTO {

        /**
         * A double, so it reads 0.0 when never set rather than null.
         */
        private double totalBalance;

        public double getTotalBalance() {
            return totalBalance;
        }
    }

    public static class VaultExtraParamsMap {

        private Flags flags;

        public Flags getFlags() {
            return flags;
        }
    }

    public static class Flags {

        private Android android;

        public Android getAndroid() {
            return android;
        }
    }

    public static class Android {

        private MultimodalPayment multimodalPayment;

        public MultimodalPayment getMultimodalPayment() {
            return multimodalPayment;
        }
    }

    /** The least prepaid amount when the wallet pays part of an order. */
    public static class MultimodalPayment {

        private double prepaid;

        public double getPrepaid() {
            return prepaid;
        }
    }
}
