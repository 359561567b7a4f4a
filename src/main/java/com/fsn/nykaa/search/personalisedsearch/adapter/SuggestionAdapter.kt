/*
 * Shows search suggestions as layout_suggestion_row rows. Each row has an optional picture, an
 * icon looked up in iconMap by the option's iconKey, and text built from suggestionQuery and
 * subText. That text is fitted to two lines once the TextView has been laid out, then styled by
 * TextStyleUtils.highlightTwoMatches against the typed text. A tap passes the option and its
 * adapter position to itemClickHandler. Rows count as the same item when suggestionQuery matches
 * and as unchanged when the SuggestionData objects are equal.
 */
package com.fsn.nykaa.search.personalisedsearch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fsn.imageloader.ImageLoader2
import com.fsn.nykaa.TextStyleUtils
import com.fsn.nykaa.api.search.SearchSuggestionOption
import com.fsn.nykaa.databinding.SuggestionItemBinding
import com.fsn.nykaa.search.model.SuggestionData
import com.fsn.nykaa.superstore.R

class SuggestionAdapter(private val iconMap: Map<String, String>, private val itemClickHandler: (SearchSuggestionOption, Int) -> Unit) : ListAdapter<SuggestionData, RecyclerView.ViewHolder>(suggestionDiffCallback) {
    class SuggestionViewHolder(private val binding: SuggestionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindSuggestion(suggestionData: SuggestionData, map: Map<String, String>) {
            itemView.apply {
                // The picture shows only for a non-null, non-blank imageUrl; otherwise it is GONE
                // and takes no space.
                if (suggestionData.option.imageUrl?.isNotBlank() == true) {
                    binding.suggestionImage.visibility = View.VISIBLE
                    ImageLoader2.getInstance().loadWithFallback(binding.suggestionImage, suggestionData.option.imageUrl, null, null)
                } else {
                    binding.suggestionImage.visibility = View.GONE
                }
                // An iconKey with no entry in iconMap loads an empty url, so the ic_search_black
                // placeholder and error drawable are shown.
                map[suggestionData.option.iconKey]?.let {
                    ImageLoader2.getInstance().loadImage(binding.iconView, it, R.drawable.ic_search_black, R.drawable.ic_search_black)
                } ?: run {
                    ImageLoader2.getInstance().loadImage(binding.iconView, "", R.drawable.ic_search_black, R.drawable.ic_search_black)
                }

                val maxLines = 2
                // suggestionData.text is passed as the query to highlight, while suggestionQuery
                // becomes the main text.
                applyEllipsizedText(itemView.context, suggestionData.text, binding.ellipsizeText, suggestionData.option.suggestionQuery, suggestionData.option.subText
                        ?: "", maxLines)
            }
        }

        fun applyEllipsizedText(context: Context, query: String, tv: TextView, mainText: String, subText: String, maxLines: Int) {
            // The fitting waits for a global layout pass because the TextView has no layout or
            // line count until it is measured; the listener then removes itself, so it runs once
            // per bind.
            tv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Remove the observer to prevent multiple callbacks
                    tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Get the full text including the sub text
                    var text = "$mainText $subText".trim()
                    tv.text = text

                    // Check if the text fits within the max lines
                    if (tv.layout != null) {
                        if (maxLines > 0 && tv.lineCount > maxLines) {
                            // If the text doesn't fit, calculate the position to insert "..."
                            val visibleText = mainText
                            // Only mainText is shown here, so the line end read next is an offset
                            // inside mainText, and the substrings below stay in range.
                            tv.text = visibleText

                            // Calculate where to place the ellipsis based on the line count
                            val endOfLastLine = tv.layout.getLineEnd(maxLines - 1)

                            // Append "..." followed by the sub text when there is room for both
                            text = if (endOfLastLine >= (subText.length + 4)) {
                                "${mainText.substring(0, endOfLastLine - subText.length - 4)}...".plus(" $subText")
                            } else {
                                "${mainText.substring(0, endOfLastLine)}${subText}"
                            }
                        } else {
                            // Probe whether more text would wrap; if so put the sub text on its own line
                            val lineCount = tv.lineCount
                            // Compares the line count of the full text with that of mainText plus
                            // " a"; if they differ and there is a sub text, the sub text moves to
                            // its own line.
                            tv.text = "$mainText a"
                            if (lineCount != tv.lineCount && subText.isNotEmpty()) {
                                text = "$mainText\n$subText"
                            }
                        }
                        // The query is drawn in charcoal grey semibold and subText in the disabled
                        // colour regular.
                        tv.text = TextStyleUtils.highlightTwoMatches(context, text, query, R.color.charcoal_grey, R.font.inter_semibold, subText, R.color.search_disable_color, R.font.inter_regular)
                    }
                }
            })
        }
    }

    companion object {
        private fun handleItemClick(holder: SuggestionViewHolder, adapter: SuggestionAdapter, it: View) {
            // Position -1 (NO_POSITION) is skipped, so a tap on a row being removed does nothing.
            if (holder.adapterPosition > -1) adapter.itemClickHandler(adapter.getItem(holder.adapterPosition).option, holder.adapterPosition)
        }


        private val suggestionDiffCallback = object : DiffUtil.ItemCallback<SuggestionData>() {
            override fun areContentsTheSame(oldItem: SuggestionData, newItem: SuggestionData): Boolean {
                // Relies on SuggestionData's equals.
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SuggestionData, newItem: SuggestionData): Boolean {
                // A row whose suggestionQuery is unchanged is updated in place, even if its text
                // or sub text differs.
                return oldItem.option.suggestionQuery == newItem.option.suggestionQuery
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only makes SuggestionViewHolder, so every row is bound here.
        when (holder) {
            is SuggestionViewHolder -> holder.bindSuggestion(getItem(position), iconMap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DataBindingUtil.inflate<SuggestionItemBinding>(LayoutInflater.from(parent.context), R.layout.layout_suggestion_row, parent, false).let {
            SuggestionViewHolder(it)
        }.apply {
            itemView.setOnClickListener {
                handleItemClick(this, this@SuggestionAdapter, it)
            }
        }
    }
}
