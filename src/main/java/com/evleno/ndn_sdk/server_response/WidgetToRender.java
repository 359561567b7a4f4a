/*
 * Holds everything one rendered row needs: the section parameters given at construction, the
 * parsed widget models, positions on the page and in the API data, layout flags and inventory tags
 * for tracking. It is a mutable bean, and apart from copy, getAppLayoutForInFocus and
 * getWidgetTheme every method reads or writes one field. copy duplicates the row's own fields but
 * keeps the same model objects and list, so a change made inside a shared WidgetData,
 * WidgetDataItems or children list shows in both rows. The two derived getters read
 * widgetDataParameters on each call and accept it being null.
 */
package com.evleno.ndn_sdk.server_response;

import com.evleno.ndn_sdk.utility.WidgetTheme;

import java.util.List;

/**
 * One row of the page list: a section's widget, or one item of it for widgets shown as rows
 * (grids). Repository builds the rows from the sections; WidgetViewAdapter renders them.
 */
public class WidgetToRender {

    /**
     * Section-level parameters passed to the constructor and replaceable by
     * setWidgetDataParameters; app_layout and theme are read from here on every call, so replacing
     * it changes what those getters return.
     */
    private WidgetDataParameters widgetDataParameters;
    private WidgetData widgetData;
    private SectionResult sectionResult;
    /**
     * The enum form of the type, set apart from the plain string in actualWidgetType; nothing in
     * this class keeps the two in step.
     */
    private WidgetType widgetType;
    private String actualWidgetType;
    private String widgetId;
    private String childWidgetId;
    private String childrenWidgetType;
    /**
     * Held as text rather than an int, so it is stored and copied exactly as given.
     */
    private String widgetPositionInParent;
    private String transactionId;
    private String personalizationValue;
    private String inventoryId;
    private String inventoryName;
    private String inventoryPageType;
    private String inventoryPageSection;
    private String inventoryPageData;
    private String inventoryLanguage;
    /**
     * An Integer, so null can mean no position was set, unlike the int positions below, which
     * start at 0.
     */
    private Integer inventoryPosition;
    /**
     * The two section indices are stored independently; both default to 0, which is also a valid
     * first position, so 0 alone does not show that a setter ran.
     */
    private int sectionPosition;
    private int sectionPositionOfApiData;
    /**
     * The item's position before and after randomization are kept side by side, so each can be
     * read without recomputing the other.
     */
    private int itemPositionInaSection;
    private int itemPositionInaSectionAfterRandomization;
    /**
     * Adapter positions of this row and of its parent row, both 0 until set.
     */
    private int actualAdapterPosition;
    private int parentAdapterPosition;
    /**
     * Number of grid columns for this row; 0 until a setter gives it a value.
     */
    private int spanCount;
    /**
     * First and last row flags of a section are separate, so a one-row section can have both true.
     */
    private boolean firstRowOfSection;
    private boolean lastRowOfSection;
    private boolean isGridHeader;
    private boolean isFlashSaleThere;
    /**
     * Starts false for every new row; copy carries it over, so a copy of a prepared row also reads
     * as prepared.
     */
    private boolean prepared;
    private ImageSource imageSource;
    private WidgetItemImage logoData;
    private WidgetDataItems widgetDataItem;
    private WidgetDataItemParams widgetDataItemParam;
    /**
     * The list reference itself is stored, not a copy, so adding to the list given to the setter
     * also changes what this row holds.
     */
    private List<WidgetDataItems> childrenListToShowAsOneWidget;
    /**
     * The client sub-adapter's view type, -1 for rows the SDK renders itself.
     */
    private int viewTypeFromClient = -1;

    /**
     * Only the parameters are set here; the remaining object fields start as null, the ints as 0,
     * the booleans as false, and viewTypeFromClient as -1.
     */
    public WidgetToRender(WidgetDataParameters widgetDataParameters) {
        this.widgetDataParameters = widgetDataParameters;
    }

    /**
     * A field-by-field copy; the models it points to are shared.
     */
    public WidgetToRender copy() {
        // The new row gets the same parameters object through the constructor, then every other
        // field is assigned one by one; a field added to the class must also be assigned here, or
        // copies keep its default.
        WidgetToRender copy = new WidgetToRender(widgetDataParameters);
        copy.widgetData = widgetData;
        copy.sectionResult = sectionResult;
        copy.widgetType = widgetType;
        copy.actualWidgetType = actualWidgetType;
        copy.widgetId = widgetId;
        copy.childWidgetId = childWidgetId;
        copy.childrenWidgetType = childrenWidgetType;
        copy.widgetPositionInParent = widgetPositionInParent;
        copy.transactionId = transactionId;
        copy.personalizationValue = personalizationValue;
        copy.inventoryId = inventoryId;
        copy.inventoryName = inventoryName;
        copy.inventoryPageType = inventoryPageType;
        copy.inventoryPageSection = inventoryPageSection;
        copy.inventoryPageData = inventoryPageData;
        copy.inventoryLanguage = inventoryLanguage;
        copy.inventoryPosition = inventoryPosition;
        copy.sectionPosition = sectionPosition;
        copy.sectionPositionOfApiData = sectionPositionOfApiData;
        copy.itemPositionInaSection = itemPositionInaSection;
        copy.itemPositionInaSectionAfterRandomization = itemPositionInaSectionAfterRandomization;
        copy.actualAdapterPosition = actualAdapterPosition;
        copy.parentAdapterPosition = parentAdapterPosition;
        copy.spanCount = spanCount;
        copy.firstRowOfSection = firstRowOfSection;
        copy.lastRowOfSection = lastRowOfSection;
        copy.isGridHeader = isGridHeader;
        copy.isFlashSaleThere = isFlashSaleThere;
        copy.prepared = prepared;
        // Image, logo and item models are assigned by reference, so the copy and the original
        // point at the same objects.
        copy.imageSource = imageSource;
        copy.logoData = logoData;
        copy.widgetDataItem = widgetDataItem;
        copy.widgetDataItemParam = widgetDataItemParam;
        // Both rows now share one list; adding or removing children through either row is seen by
        // the other.
        copy.childrenListToShowAsOneWidget = childrenListToShowAsOneWidget;
        // Copied as well, so a copy of a client-rendered row still returns the client's view type
        // instead of -1.
        copy.viewTypeFromClient = viewTypeFromClient;
        return copy;
    }

    public WidgetDataParameters getWidgetDataParameters() {
        return widgetDataParameters;
    }

    public void setWidgetDataParameters(WidgetDataParameters widgetDataParameters) {
        this.widgetDataParameters = widgetDataParameters;
    }

    public WidgetData getWidgetData() {
        return widgetData;
    }

    public void setWidgetData(WidgetData widgetData) {
        this.widgetData = widgetData;
    }

    public SectionResult getSectionResult() {
        return sectionResult;
    }

    public void setSectionResult(SectionResult sectionResult) {
        this.sectionResult = sectionResult;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(WidgetType widgetType) {
        this.widgetType = widgetType;
    }

    public String getActualWidgetType() {
        return actualWidgetType;
    }

    public void setActualWidgetType(String actualWidgetType) {
        this.actualWidgetType = actualWidgetType;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    public String getChildWidgetId() {
        return childWidgetId;
    }

    public void setChildWidgetId(String childWidgetId) {
        this.childWidgetId = childWidgetId;
    }

    public String getChildrenWidgetType() {
        return childrenWidgetType;
    }

    public void setChildrenWidgetType(String childrenWidgetType) {
        this.childrenWidgetType = childrenWidgetType;
    }

    public String getWidgetPositionInParent() {
        return widgetPositionInParent;
    }

    public void setWidgetPositionInParent(String widgetPositionInParent) {
        this.widgetPositionInParent = widgetPositionInParent;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPersonalizationValue() {
        return personalizationValue;
    }

    public void setPersonalizationValue(String personalizationValue) {
        this.personalizationValue = personalizationValue;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public String getInventoryPageType() {
        return inventoryPageType;
    }

    public void setInventoryPageType(String inventoryPageType) {
        this.inventoryPageType = inventoryPageType;
    }

    public String getInventoryPageSection() {
        return inventoryPageSection;
    }

    public void setInventoryPageSection(String inventoryPageSection) {
        this.inventoryPageSection = inventoryPageSection;
    }

    public String getInventoryPageData() {
        return inventoryPageData;
    }

    public void setInventoryPageData(String inventoryPageData) {
        this.inventoryPageData = inventoryPageData;
    }

    public String getInventoryLanguage() {
        return inventoryLanguage;
    }

    public void setInventoryLanguage(String inventoryLanguage) {
        this.inventoryLanguage = inventoryLanguage;
    }

    /**
     * May return null, so unboxing it into an int without a check throws a NullPointerException.
     */
    public Integer getInventoryPosition() {
        return inventoryPosition;
    }

    public void setInventoryPosition(Integer inventoryPosition) {
        this.inventoryPosition = inventoryPosition;
    }

    public int getSectionPosition() {
        return sectionPosition;
    }

    public void setSectionPosition(int sectionPosition) {
        this.sectionPosition = sectionPosition;
    }

    public int getSectionPositionOfApiData() {
        return sectionPositionOfApiData;
    }

    public void setSectionPositionOfApiData(int sectionPositionOfApiData) {
        this.sectionPositionOfApiData = sectionPositionOfApiData;
    }

    public int getItemPositionInaSection() {
        return itemPositionInaSection;
    }

    public void setItemPositionInaSection(int itemPositionInaSection) {
        this.itemPositionInaSection = itemPositionInaSection;
    }

    public int getItemPositionInaSectionAfterRandomization() {
        return itemPositionInaSectionAfterRandomization;
    }

    public void setItemPositionInaSectionAfterRandomization(int itemPositionInaSectionAfterRandomization) {
        this.itemPositionInaSectionAfterRandomization = itemPositionInaSectionAfterRandomization;
    }

    public int getActualAdapterPosition() {
        return actualAdapterPosition;
    }

    public void setActualAdapterPosition(int actualAdapterPosition) {
        this.actualAdapterPosition = actualAdapterPosition;
    }

    public int getParentAdapterPosition() {
        return parentAdapterPosition;
    }

    public void setParentAdapterPosition(int parentAdapterPosition) {
        this.parentAdapterPosition = parentAdapterPosition;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Read together with isLastRowOfSection; both can be true for a section with a single row.
     */
    public boolean isFirstRowOfSection() {
        return firstRowOfSection;
    }

    public void setFirstRowOfSection(boolean firstRowOfSection) {
        this.firstRowOfSection = firstRowOfSection;
    }

    public boolean isLastRowOfSection() {
        return lastRowOfSection;
    }

    public void setLastRowOfSection(boolean lastRowOfSection) {
        this.lastRowOfSection = lastRowOfSection;
    }

    public boolean isGridHeader() {
        return isGridHeader;
    }

    /**
     * Setter for isGridHeader; the getter isGridHeader returns what was stored here.
     */
    public void setIsGridHeader(boolean isGridHeader) {
        this.isGridHeader = isGridHeader;
    }

    /**
     * Returns the isFlashSaleThere field that setIsFlashSaleThere writes.
     */
    public boolean getIsFlashThere() {
        return isFlashSaleThere;
    }

    public void setIsFlashSaleThere(boolean isFlashSaleThere) {
        this.isFlashSaleThere = isFlashSaleThere;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    public void setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    public WidgetItemImage getLogoData() {
        return logoData;
    }

    public void setLogoData(WidgetItemImage logoData) {
        this.logoData = logoData;
    }

    public WidgetDataItems getWidgetDataItem() {
        return widgetDataItem;
    }

    public void setWidgetDataItem(WidgetDataItems widgetDataItem) {
        this.widgetDataItem = widgetDataItem;
    }

    public WidgetDataItemParams getWidgetDataItemParam() {
        return widgetDataItemParam;
    }

    public void setWidgetDataItemParam(WidgetDataItemParams widgetDataItemParam) {
        this.widgetDataItemParam = widgetDataItemParam;
    }

    /**
     * Returns the stored list itself; callers that change it change this row and any copy of it.
     */
    public List<WidgetDataItems> getChildrenListToShowAsOneWidget() {
        return childrenListToShowAsOneWidget;
    }

    public void setChildrenListToShowAsOneWidget(List<WidgetDataItems> childrenListToShowAsOneWidget) {
        this.childrenListToShowAsOneWidget = childrenListToShowAsOneWidget;
    }

    public int getViewTypeFromClient() {
        return viewTypeFromClient;
    }

    /**
     * Writes viewTypeFromClient, which getViewTypeFromClient returns; passing -1 again marks the
     * row as one the SDK renders itself.
     */
    public void setWidgetItemViewType(int viewType) {
        this.viewTypeFromClient = viewType;
    }

    /**
     * The section's "app_layout" for InFocus widgets: horizontal or vertical.
     */
    public String getAppLayoutForInFocus() {
        // Returns null either when there are no parameters or when app_layout is unset; the string
        // is passed through without checking it is horizontal or vertical, so callers compare it
        // themselves.
        return widgetDataParameters != null ? widgetDataParameters.getApp_layout() : null;
    }

    /**
     * The theme named by the widget's "theme" parameter, Default when absent or unknown.
     */
    public WidgetTheme getWidgetTheme() {
        // A null parameters object is handled like a missing theme and falls through to Default.
        String theme = widgetDataParameters != null ? widgetDataParameters.getTheme() : null;
        if (theme != null) {
            // Compares the theme text with each constant's name ignoring case; for example a theme
            // of "default" matches WidgetTheme.Default on the loop, and the first constant whose
            // name matches is returned.
            for (WidgetTheme widgetTheme : WidgetTheme.values()) {
                if (widgetTheme.name().equalsIgnoreCase(theme)) return widgetTheme;
            }
        }
        // Reached when the theme is null or matches no constant name, so the result is never null.
        return WidgetTheme.Default;
    }
}
