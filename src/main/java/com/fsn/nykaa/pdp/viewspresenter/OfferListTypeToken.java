/*
 * Gson type token for a list of Offer objects.
 */
package com.fsn.nykaa.pdp.viewspresenter;

import com.fsn.nykaa.pdp.models.Offer;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OfferListTypeToken extends TypeToken<ArrayList<Offer>> {}
