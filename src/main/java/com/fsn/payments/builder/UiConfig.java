package com.fsn.payments.builder;

/**
 * Fixed once built: there are only getters, and every field is a String or an int.
 */
public class UiConfig {
    private int fontSize;
    private String headerText;
    private String primaryColor;
    private String hint;
    private String buttonText;
    private String themeName;
    private String subtitle;
    private String logoUrl;
    private String textColor;
    private String title;
    private String secondaryColor;
    private int iconSize;
    private String footerText;
    private String languageCode;

    public String getThemeName() {
        return this.themeName;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getTextColor() {
        return this.textColor;
    }

    public String getFooterText() {
        return this.footerText;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getSecondaryColor() {
        return this.secondaryColor;
    }

    public String getHint() {
        return this.hint;
    }

    public String getPrimaryColor() {
        return this.primaryColor;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getTitle() {
        return this.title;
    }

    public int getIconSize() {
        return this.iconSize;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    /**
     * Copies every builder field. Unset strings stay null, and fontSize and iconSize stay 0.
     */
    private UiConfig(UiConfigBuilder uiConfigBuilder) {
        this.primaryColor = uiConfigBuilder.primaryColor;
        this.secondaryColor = uiConfigBuilder.secondaryColor;
        this.textColor = uiConfigBuilder.textColor;
        this.buttonText = uiConfigBuilder.buttonText;
        this.logoUrl = uiConfigBuilder.logoUrl;
        this.title = uiConfigBuilder.title;
        this.subtitle = uiConfigBuilder.subtitle;
        this.headerText = uiConfigBuilder.headerText;
        this.footerText = uiConfigBuilder.footerText;
        this.fontSize = uiConfigBuilder.fontSize;
        this.iconSize = uiConfigBuilder.iconSize;
        this.hint = uiConfigBuilder.hint;
        this.themeName = uiConfigBuilder.themeName;
        this.languageCode = uiConfigBuilder.languageCode;
    }

    public static class UiConfigBuilder {
        private String languageCode;
        private String hint;
        private String buttonText;
        private int iconSize;
        private String headerText;
        private String footerText;
        private String secondaryColor;
        private String subtitle;
        private String logoUrl;
        private String themeName;
        private String title;
        private String textColor;
        private String primaryColor;
        private int fontSize;

        /**
         * The builder can be reused. Later builder changes do not touch configs already built.
         */
        public UiConfig build() {
            UiConfig uiConfig = new UiConfig(this);
            onBuild(uiConfig);
            return uiConfig;
        }

        /**
         * An empty hook run after construction. Nothing here depends on it.
         */
        private void onBuild(UiConfig uiConfig) {
        }

        public UiConfigBuilder setLanguageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        /**
         * Colours are kept as plain strings. Nothing here parses or checks them, so a bad value
         * only shows up where it is read.
         */
        public UiConfigBuilder setPrimaryColor(String primaryColor) {
            this.primaryColor = primaryColor;
            return this;
        }

        public UiConfigBuilder setTextColor(String textColor) {
            this.textColor = textColor;
            return this;
        }

        public UiConfigBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UiConfigBuilder setSecondaryColor(String secondaryColor) {
            this.secondaryColor = secondaryColor;
            return this;
        }

        public UiConfigBuilder setHeaderText(String headerText) {
            this.headerText = headerText;
            return this;
        }

        public UiConfigBuilder setFooterText(String footerText) {
            this.footerText = footerText;
            return this;
        }

        public UiConfigBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * No range check. A value of 0 cannot be told apart from a size that was never set.
         */
        public UiConfigBuilder setIconSize(int iconSize) {
            this.iconSize = iconSize;
            return this;
        }

        /**
         * No range check. A value of 0 cannot be told apart from a size that was never set.
         */
        public UiConfigBuilder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public UiConfigBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public UiConfigBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public UiConfigBuilder setThemeName(String themeName) {
            this.themeName = themeName;
            return this;
        }

        /**
         * Stored as text only. It is not checked to be a URL.
         */
        public UiConfigBuilder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }
    }
}
