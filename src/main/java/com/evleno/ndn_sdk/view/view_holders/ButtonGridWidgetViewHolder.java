/*
 * Keeps the button tile's text view, found once when the holder is created so that binding can
 * skip the lookup.
 */
package com.evleno.ndn_sdk.view.view_holders;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evleno.ndn_sdk.R;

/**
 * A button tile of a button grid.
 */
public class ButtonGridWidgetViewHolder extends RecyclerView.ViewHolder {

    public final TextView buttonGrid;

    public ButtonGridWidgetViewHolder(View itemView) {
        super(itemView);
        buttonGrid = itemView.findViewById(R.id.button_gird_text);
    }
}
