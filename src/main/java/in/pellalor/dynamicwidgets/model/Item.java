package in.pellalor.dynamicwidgets.model;

/**
 * A ratio of 0.5 means the height is half the width.
 */
public interface Item  {

    // Should return aspect Ratio to resize ImageView
    double getHeightToWidthAspectRatio();

    //Returns the resource url used to bind item
    String getItemImageUrl();
}
