package in.pellalor.pgwrapper;

/**
 * Names of the layout resources the card form inflates, aliases of the fields of R.layout.
 */
public abstract class LayoutIds {

    public static final int v2_card_detail_form = R.layout.v2_card_detail_form;
}
