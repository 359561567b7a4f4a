package com.fsn.nykaa.swatch.compose.util.text;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;

public interface TextStyleProvider {
    LetterSpacing getTextSize();
    TextStyleToken getTextStyle();

    abstract class TextStyleMapper {
        public static TextStyle toTextStyle(TextStyleProvider provider, Density density) {
            TextStyleToken token = provider.getTextStyle();
            FontFamily fontFamily = token.getFontFamily();
            FontWeight fontWeight = token.getFontWeight();
            // With a density, font size goes through fontScaledSp and line height through
            // normalizeSp. With a null density, both are plain sp of the token values.
            long fontSize = density != null ? SpUnits.fontScaledSp(token.getFontSize(), density) : TextUnitKt.getSp(token.getFontSize());
            long lineHeight = density != null ? SpUnits.normalizeSp(token.getLineHeight(), density) : TextUnitKt.getSp(token.getLineHeight());

            // Letter spacing is read from getTextSize(), not from the token, and density is never
            // applied to it.
            long letterSpacing = TextUnitKt.getSp(provider.getTextSize().getValue());

            // 4128601 marks every argument left at its default value
            return new TextStyle(0, fontSize, fontWeight, null, null,
                    fontFamily, null, letterSpacing, null, null,
                    null, 0, null, null, null,
                    null, lineHeight, null, null, null, null,
                    null, 4128601, null);

        }

    }
}
