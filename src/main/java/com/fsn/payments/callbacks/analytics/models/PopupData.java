/*
 * Title, message and action of an alert popup, filled by sendAlertViewPopup and handed to the
 * listener; null values are kept as given.
 */
package com.fsn.payments.callbacks.analytics.models;

public class PopupData {

    //region Variables

    private String popupAction;
    private String popupMessage;
    private String popupTitle;

    //endregion
    //region Setter Methods

    public void setPopupAction(String popupAction) {
        this.popupAction = popupAction;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    //endregion

}
