package com.fsn.nykaa.search.model

import com.fsn.nykaa.api.search.SearchSuggestionOption

/**
 * One row of the suggestion list: the option shown and the text typed, whose matches are
 * highlighted in the row.
 */
data class SuggestionData(val option: SearchSuggestionOption, val text: String)
