/*
 * Captures ArrayList<GuidedSearchItem> as a runtime type so Gson can deserialize such lists.
 */
package com.fsn.nykaa.fragments

import com.fsn.nykaa.plp.model.GuidedSearchItem
import com.google.gson.reflect.TypeToken

class GuidedSearchItemListType : TypeToken<ArrayList<GuidedSearchItem>>()
