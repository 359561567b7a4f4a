/*
 * Wraps one SavedCard, set at construction and returned unchanged by getCard.
 */
package com.fsn.nykaa.events;

import in.pellalor.pgwrapper.model.SavedCard;

public class SavedCardEvent {
    private SavedCard card;

    public SavedCardEvent(SavedCard card) {
        this.card = card;
    }

    public SavedCard getCard() {
        return card;
    }
}
