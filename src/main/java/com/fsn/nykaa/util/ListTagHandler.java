/*
 * Html.TagHandler for tags that Html.fromHtml does not handle itself: each opening li starts a new
 * line with a bullet and a tab.
 */
package com.fsn.nykaa.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler{

    @Override
    public void handleTag(final boolean opening, final String tag,
                          Editable output, final XMLReader xmlReader) {
        if (tag.equals("ul") && !opening){
            output.append("");
        }
        if (tag.equals("li") && opening){
            output.append("\n\u2022\t");
        }
    }

}
