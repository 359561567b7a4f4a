/*
 * Each constant copies the value of the same-named field when the class initializes. This lets one
 * CardDetails array and eleven CardDetails_ constants be referenced through this class.
 */
package in.pellalor.pgwrapper;

/**
 * Names of the styleable resources the library reads, aliases of the fields of R.styleable.
 */
public abstract class StyleableIds {

    /**
     * This is the only constant that is not an int. The final field holds the same array
     * reference, not a copy, so changing an element changes it for every reader.
     */
    public static final int[] CardDetails = R.styleable.CardDetails;

    public static final int CardDetails_editTextBackgroundColor = R.styleable.CardDetails_editTextBackgroundColor;

    public static final int CardDetails_editTextInvalidBackgroundColor = R.styleable.CardDetails_editTextInvalidBackgroundColor;

    public static final int CardDetails_editTextValidBackgroundColor = R.styleable.CardDetails_editTextValidBackgroundColor;

    public static final int CardDetails_saveCardOptionEnabled = R.styleable.CardDetails_saveCardOptionEnabled;

    public static final int CardDetails_saveCardOptionVisible = R.styleable.CardDetails_saveCardOptionVisible;

    public static final int CardDetails_shouldShowNameField = R.styleable.CardDetails_shouldShowNameField;

    public static final int CardDetails_shouldShowWhatIsCVV = R.styleable.CardDetails_shouldShowWhatIsCVV;

    public static final int CardDetails_shouldValidateNameField = R.styleable.CardDetails_shouldValidateNameField;

    public static final int CardDetails_textErrorColor = R.styleable.CardDetails_textErrorColor;

    public static final int CardDetails_textHintColor = R.styleable.CardDetails_textHintColor;

    public static final int CardDetails_textRegularColor = R.styleable.CardDetails_textRegularColor;
}
