/*
 * Supplies the cells of a 28-position index strip: "*" first, "#" second, then the letters A to Z.
 * Each cell is a button whose text and background show one of three states: the selected position,
 * a position enabled by a caller-supplied flag array, or a disabled position. Callers push new
 * flags or a new selection through the two setters, and each setter rebinds every visible cell.
 * Text size is restored on each bind because the "*" cell uses a larger size and cell views are
 * recycled.
 */
package com.fsn.nykaa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.fsn.nykaa.superstore.R;

public class AlphabetIndexAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private int selectedIndex;
    /**
     * The array length is the cell count, and a non-zero entry enables its position. It starts all
     * zero, so every cell is disabled until setEnabledFlags is called. getItem only spells
     * positions 0 to 27, so a replacement array should keep length 28.
     */
    private int[] enabledFlags = new int[28];

    /** Text size in pixels that the cell layout gives its button, read when a cell is inflated. */
    private float defaultTextSizePx;

    Context context;

    public AlphabetIndexAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);

        // Index 0 is the "*" cell, so that cell starts out selected.
        selectedIndex = 0;
    }

    @Override
    public int getCount() {
        return enabledFlags.length;
    }

    @Override
    public String getItem(int position) {
        String alphaChar;

        // position 0 is "*", 1 is "#", 2 onwards map to 'A'..'Z'
        if (position == 0) {
            alphaChar = "*";
        } else if (position == 1) {
            alphaChar = "#";
        } else {
            // Offsets from the code of 'A' (65), so position 2 gives 63 + 2 = 65 'A' and position
            // 27 gives 90 'Z'.
            alphaChar = Character.toString((char) (63 + position));
        }

        return alphaChar;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setEnabledFlags(int[] enabledFlags) {
        this.enabledFlags = enabledFlags;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return enabledFlags[position] != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.navigation_drawer_brand_alphabet_cell, parent, false);
            // Read only when a cell is first inflated, before any bind has changed it, so the
            // value is the layout's own size.
            defaultTextSizePx = ((Button) convertView.findViewById(R.id.button)).getTextSize();
        }

        Button btn = (Button) convertView.findViewById(R.id.button);

        btn.setText(getItem(position));

        if (this.getItem(position).equals("*")) {
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
        } else {
            // A recycled view that last showed "*" would otherwise keep the 25dp size.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePx);
        }

        // Selection is checked before the enabled flag, so the selected cell gets the circle even
        // when its flag is zero.
        if (selectedIndex == position) {
            btn.setBackgroundResource(R.drawable.alpha_btn_circle);
            btn.setTextColor(context.getResources().getColor(R.color.white));
        } else if (isEnabled(position)) {
            btn.setTextColor(context.getResources().getColor(R.color.alphabet_index_color));
            // A transparent background clears the circle a recycled view may still carry from
            // being selected.
            btn.setBackgroundColor(Color.TRANSPARENT);
        } else {
            btn.setTextColor(context.getResources().getColor(R.color.divider_color));
            btn.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

}
