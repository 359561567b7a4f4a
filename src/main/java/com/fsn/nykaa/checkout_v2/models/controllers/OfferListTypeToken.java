/*
 * Gson TypeToken subclass that captures the generic type ArrayList<Offer> for reflection-based
 * deserialization.
 */
package com.fsn.nykaa.checkout_v2.models.controllers;

import com.fsn.nykaa.pdp.models.Offer;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OfferListTypeToken extends TypeToken<ArrayList<Offer>> {}
