package com.fsn.nykaa.swatch.widget.coachmark;

/**
 * Mutable holder for coach mark settings. Every int defaults to 0, title and body to null, and no
 * value is range-checked.
 */
public final class CoachMarkConfig {

    private String title;
    private String hint = "";
    private String body;
    /**
     * No units are fixed here, so callers must agree whether sizes and offsets are pixels or dp
     * and times are milliseconds.
     */
    private int duration;
    private int xOffset;
    private int yOffset;
    private int delay;
    private int width;
    private int height;
    private int padding;
    private int cornerRadius;
    private int arrowOffset;
    private boolean dismissOnTouch;
    /**
     * visible is the only flag that defaults to true; dismissOnTouch starts false.
     */
    private boolean visible = true;

    public final int getYOffset() {
        return this.yOffset;
    }

    public final String getBody() {
        return this.body;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getXOffset() {
        return this.xOffset;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final int getCornerRadius() {
        return this.cornerRadius;
    }

    public final int getArrowOffset() {
        return this.arrowOffset;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getPadding() {
        return this.padding;
    }

    public final boolean getDismissOnTouch() {
        return this.dismissOnTouch;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    public final void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    public final void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public final void setDelay(int delay) {
        this.delay = delay;
    }

    public final void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public final void setArrowOffset(int arrowOffset) {
        this.arrowOffset = arrowOffset;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setPadding(int padding) {
        this.padding = padding;
    }
}
