/*
 * Holds one video record read from JSON and passed between screens as a Parcelable. It also
 * formats counts and durations for display and builds analytics parameters. Sharing runs in three
 * steps: shareVideo starts an AsyncTask that loads the medium thumbnail into a Bitmap off the UI
 * thread. onPostExecute then calls shareVideoWithImage, which writes the bitmap to a PNG file and
 * opens a chooser of per-app send intents. writeToParcel and the Parcel constructor must stay in
 * the same field order, because the parcel is read back purely by position.
 */
package com.fsn.nykaa.model.objects.nykaaTV;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.fsn.nykaa.NKUtils;
import com.fsn.nykaa.nykaatvanalytics.NykaaTvAnalytics;
import com.fsn.nykaa.util.nykaaTV.NykaaTvUrls;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class NykaaTVVideo implements Parcelable{


    /**
     * Rebuilds instances through the protected Parcel constructor, so every field written in
     * writeToParcel is read back in the same order.
     */
    public static final Creator<NykaaTVVideo> CREATOR = new Creator<NykaaTVVideo>() {
        @Override
        public NykaaTVVideo createFromParcel(Parcel in) {
            return new NykaaTVVideo(in);
        }

        @Override
        public NykaaTVVideo[] newArray(int size) {
            return new NykaaTVVideo[size];
        }
    };
    /**
     * Maps each power-of-thousand threshold to its suffix. getFormattedCount uses floorEntry on it
     * to pick the largest threshold not above a value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1_000L, "K");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "B");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "Q");
        suffixes.put(1_000_000_000_000_000_000L, "Q");
    }

    @Expose
    @SerializedName("video_id")
    private String videoId;

    @Expose
    @SerializedName("video_url")
    private  String videoUrl;

    @Expose
    @SerializedName("api_endpoint")
    private String apiEndPoint;

    @Expose
    @SerializedName("video_thumbnails")
    private VideoThumbnails videoThumbnails;

    @Expose
    @SerializedName("video_title")
    private String videoTitle;

    @Expose
    @SerializedName("video_desc")
    private String videoDesc;

    @Expose
    @SerializedName("category_id")
    private String categoryId;

    @Expose
    @SerializedName("category_name")
    private String categoryName;

    @Expose
    @SerializedName("product_ids")
    private String productIds;

    /**
     * Named with the m prefix, unlike its neighbours, but still mapped from JSON and written to
     * the parcel after isLive.
     */
    @Expose
    @SerializedName("products_category")
    private String mProductsCategory;


    /**
     * Length in seconds, as getFormattedDuration reads it through TimeUnit.SECONDS. It is a boxed
     * Long, so it may be null when JSON omits it.
     */
    @Expose
    @SerializedName("duration")
    private Long duration;

    @Expose
    @SerializedName("like_count")
    private Long likeCount;

    @Expose
    @SerializedName("view_count")
    private Long viewCount;

    /**
     * Primitive, so an absent key leaves it 0. It is parcelled without the presence byte used for
     * the boxed counts.
     */
    @Expose
    @SerializedName("total_comments")
    private long totalComments;

    @Expose
    @SerializedName("similar_videos")
    private NykaaTVData similarVideos;

    @Expose
    @SerializedName("isFeatured")
    private boolean isFeatured;

    @Expose
    @SerializedName("isLiked")
    private boolean isLiked;

    @Expose
    @SerializedName("aspect_ratio")
    private AspectRatio aspectRatio;

    @Expose
    @SerializedName("is_live")
    private boolean isLive;

    /**
     * Has no JSON annotations and starts as LISTING. Callers overwrite it with setVideoSource. It
     * travels through the parcel by enum name and is reported in getTrackingParams.
     */
    private VideoSource mVideoSource = VideoSource.LISTING;

    /**
     * Sets only the id. Every other reference field stays null, the booleans stay false and the
     * source stays LISTING.
     */
    public NykaaTVVideo(String videoId) {
        this.videoId = videoId;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * Shortens a count to at most one decimal place plus a suffix. For example, 1,234,567 takes
     * the 1,000,000 entry "M", divides by 100,000 to get 12, and gives "1.2M". 2,000 gives 20,
     * whose tenths are whole, so the result is "2K" rather than "2.0K".
     */
    public String getFormattedCount(long value) {
        // Negating Long.MIN_VALUE would overflow back to itself, so the value is nudged up by one
        // before the sign is split off.
        if (value == Long.MIN_VALUE) return getFormattedCount(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + getFormattedCount(-value);
        // Values below 1000 have no floorEntry in the map, so they must return here before the
        // lookup.
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit. The result is ten times the
        // displayed number, truncated rather than rounded: 1,999 gives 19, so the output is
        // "1.9K".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // Compares floating and integer division. They differ only when the last kept digit is
        // non-zero.
        boolean hasDecimal = (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Shows only the largest whole unit, never a combination. For example, 3725 seconds gives "1
     * hr", 125 gives "2 min" and 45 gives "45 sec". Requires duration to be non-null, because it
     * is unboxed here.
     */
    public String getFormattedDuration() {
        long minute = TimeUnit.SECONDS.toMinutes(duration);
        long hour = TimeUnit.SECONDS.toHours(duration);
        long second = duration;
        if(minute > 0){
            // The remainder is computed but only printed when minute is 0, in which case second is
            // still the full duration.
            second = duration % (minute*60);
        }

        StringBuilder builder = new StringBuilder();
        if(hour > 0){
            builder.append(hour);
            builder.append(" hr");
        }
        else  if(minute > 0){
            builder.append(minute);
            builder.append(" min");
        }
        else {
            builder.append(second);
            builder.append(" sec");
        }
        return builder.toString();
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getProductsCategory() {
        return mProductsCategory;
    }

    public NykaaTVData getSimilarVideos() {
        return similarVideos;
    }

    public long getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(long totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * Builds analytics custom dimensions keyed by the int value of each
     * NykaaTvAnalytics.CustomDimension. Aspect ratio, source and category are added only when
     * present.
     */
    public SparseArray<String> getTrackingParams() {
        SparseArray<String> map = new SparseArray<>();
        if (aspectRatio != null)
            map.put(NykaaTvAnalytics.CustomDimension.ASPECT_RATIO.getValue(), aspectRatio.getFormattedRatio());
        // Added unconditionally, so the entry exists even when videoId is null.
        map.put(NykaaTvAnalytics.CustomDimension.VIDEO_ID.getValue(), videoId);
        if (mVideoSource != null)
            map.put(NykaaTvAnalytics.CustomDimension.VIDEO_SOURCE.getValue(), mVideoSource.name());
        if (!TextUtils.isEmpty(categoryId))
            map.put(NykaaTvAnalytics.CustomDimension.CATEGORY_ID.getValue(), categoryId);
        return map;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoId() {
        return videoId;
    }

    public VideoSource getVideoSource() {
        return mVideoSource;
    }

    public VideoThumbnails getVideoThumbnails() {
        return videoThumbnails;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public  String getVideoUrl() {
        return videoUrl;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setFeatured(boolean featured) {
        isFeatured = featured;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setApiEndPoint(String apiEndPoint) {
        this.apiEndPoint = apiEndPoint;
    }

    public void setVideoSource(VideoSource videoSource) {
        mVideoSource = videoSource;
    }

    /**
     * Requires videoThumbnails to be set. The medium thumbnail URL is the single parameter that
     * ArtWorkTask.doInBackground expects. Its result is then handed on to shareVideoWithImage.
     */
    public void shareVideo(Activity activity) {
        new ArtWorkTask(activity).execute(getVideoThumbnails().getMedium());
    }

    /**
     * Nullable Longs are written as a presence byte (0 or 1) followed by the value. mVideoSource is
     * written by name, or as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(apiEndPoint);
        dest.writeParcelable(videoThumbnails, flags);
        dest.writeString(videoTitle);
        dest.writeString(videoDesc);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(productIds);
        if (duration == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(duration);
        }
        if (likeCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(likeCount);
        }
        if (viewCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(viewCount);
        }
        dest.writeParcelable(similarVideos, flags);
        dest.writeByte((byte) (isFeatured ? 1 : 0));
        dest.writeByte((byte) (isLiked ? 1 : 0));
        dest.writeParcelable(aspectRatio, flags);
        dest.writeByte((byte) (isLive ? 1 : 0));
        dest.writeString(mProductsCategory);
        dest.writeLong(totalComments);
        dest.writeString(mVideoSource == null ? null : mVideoSource.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later read.
     */
    protected NykaaTVVideo(Parcel in) {
        videoId = in.readString();
        videoUrl = in.readString();
        apiEndPoint = in.readString();
        videoThumbnails = in.readParcelable(VideoThumbnails.class.getClassLoader());
        videoTitle = in.readString();
        videoDesc = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        productIds = in.readString();
        // A 0 presence byte means the Long was null and no long value follows. Otherwise the next
        // eight bytes are the value.
        if (in.readByte() == 0) {
            duration = null;
        } else {
            duration = in.readLong();
        }
        if (in.readByte() == 0) {
            likeCount = null;
        } else {
            likeCount = in.readLong();
        }
        if (in.readByte() == 0) {
            viewCount = null;
        } else {
            viewCount = in.readLong();
        }
        similarVideos = in.readParcelable(NykaaTVData.class.getClassLoader());
        isFeatured = in.readByte() != 0;
        isLiked = in.readByte() != 0;
        aspectRatio = in.readParcelable(AspectRatio.class.getClassLoader());
        isLive = in.readByte() != 0;
        mProductsCategory = in.readString();
        // totalComments has no presence byte, matching the unconditional writeLong in
        // writeToParcel.
        totalComments = in.readLong();
        String source = in.readString();
        // valueOf throws IllegalArgumentException for a name that is not a VideoSource constant.
        // Renaming a constant therefore breaks parcels written with the old name.
        mVideoSource = source == null ? null : VideoSource.valueOf(source);
    }

    /**
     * Builds one targeted ACTION_SEND intent per recognised installed app and shows them in a
     * chooser. A null bitmap or a failed save still shares text, because image extras are attached
     * only when bitmapUri exists.
     */
    private void shareVideoWithImage(Context context, Bitmap bitmap) {
        if (context == null)
            return;
        // Create the new Intent using the 'Send' action.
        String shareVia = "Share Via";
        String title = videoTitle;
        // videoTitle is concatenated directly, so a null title appears as the text "null" in the
        // message.
        String msg = "Check out " + title + " on Nykaa TV \n" + buildShareUrl();
        try {
            File localBitmap = null;
            try {
                // Save failures are swallowed here, so a missing file only drops the image
                // attachment instead of aborting the share.
                localBitmap = saveBitmapAndGetUri(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Uri bitmapUri = null;
            if (localBitmap != null) {
                // From API 24 a FileProvider URI is used. Its authority, package name plus
                // ".provider", must match a provider declared by the app.
                if (Build.VERSION.SDK_INT >= 24) {
                    bitmapUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", localBitmap);
                } else {
                    bitmapUri = Uri.fromFile(localBitmap);
                }
            }
            // Each matching target gets a fresh Intent. The last one built also serves as the
            // chooser's base intent.
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, msg);
            share.setType("text/plain");
            // Find all Applications that can handle the intent.
            PackageManager pm = context.getPackageManager();
            // Queries with the plain-text intent built just above. Only apps that accept
            // text/plain sends are candidates for the targeted intents.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(share, 0);
            List<LabeledIntent> targetedShareIntents = new ArrayList<>();
            
            String packageName, processName, className;
            for (int i = 0; i < resInfos.size(); i++) {
                ResolveInfo info = resInfos.get(i);
                packageName = info.activityInfo.packageName;
                processName = info.activityInfo.processName;
                className = info.activityInfo.name;
                // Package names are matched by substring, and the else-if chain below is checked
                // in order. A package matching several substrings takes the first branch listed.
                // com.facebook.katana passes this test but matches no inner branch, so it lands in
                // the final else.
                if (packageName.contains("android.email") || packageName.contains("mms") || packageName.contains("twitter") || packageName.contains("whatsapp") || packageName.contains("com.facebook.katana") || packageName.contains("messaging") || packageName.contains("android.gm") || packageName.contains("com.google.android.apps.plus") || (packageName.contains("apps.docs") && processName.contains("android.apps.docs:Clipboard")) || (packageName.contains("android.talk") && className.contains("hangouts"))) {
                    share = new Intent(Intent.ACTION_SEND);
                    share.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    // The email branch sets an image type but never attaches EXTRA_STREAM, so
                    // email receives subject and text only.
                    if (packageName.contains("android.email")) {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, title);
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        share.setPackage(packageName);
                    } else if (packageName.contains("twitter")) {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, title);
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        if (bitmapUri != null) {
                            share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                        }
                        share.setPackage(packageName);
                    } else if (packageName.contains("mms")) {
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        share.setPackage(packageName);
                    } else if (packageName.contains("whatsapp")) {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        if (bitmapUri != null) {
                            share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                        }
                        share.setPackage(packageName);
                    } else if (packageName.contains("messaging")) {
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        share.setPackage(packageName);
                    } else if (packageName.contains("com.google.android.apps.plus")) {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        if (bitmapUri != null) {
                            share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                        }
                        share.setPackage(packageName);
                    } else if (packageName.contains("android.talk")) {
                        if (className.contains("hangouts")) {
                            share.setType("image/*");
                            share.putExtra(Intent.EXTRA_TEXT, msg);
                            if (bitmapUri != null) {
                                share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                            }
                            share.setPackage(packageName);
                        }
                    } else if (packageName.contains("apps.docs")) {
                        if (processName.contains("android.apps.docs:Clipboard")) {
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_TEXT, msg);
                            share.setPackage(packageName);
                        }
                    } else if (packageName.contains("android.gm")) {
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, title);
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                        if (bitmapUri != null) {
                            share.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                        }
                        share.setPackage(packageName);
                    } else {
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, msg);
                    }
                    // Wraps the intent with the app's own label and icon resource so the chooser
                    // lists it under that app's name.
                    targetedShareIntents.add(new LabeledIntent(share, packageName, info.loadLabel(pm), info.icon));
                }
            }
            // Drop the last collected target when more than one was found.
            if (targetedShareIntents.size() > 1) {
                targetedShareIntents.remove(targetedShareIntents.size() - 1);
            }
            // Create a chooser for the share intent.
            Intent chooserIntent = Intent.createChooser(share, shareVia);
            // Offer the labeled intents as initial choices in the chooser.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new LabeledIntent[targetedShareIntents.size()]));
            // Start the chooser activity.
            context.startActivity(chooserIntent);
        } catch (Exception e) {
            // Any failure while building the chooser is only printed. The user sees no share sheet.
            e.printStackTrace();
        }
    }

    private String buildShareUrl() {
        StringBuilder builder = new StringBuilder();
        builder.append(NykaaTvUrls.getBaseUrl());
        builder.append("/video");
        builder.append("/");
        builder.append(videoId);
        return builder.toString();
    }

    /**
     * Writes the bitmap as a PNG in the public Downloads directory and returns the file, or
     * returns null when bitmap is null. IOException from the stream propagates to the caller.
     */
    @Nullable
    private File saveBitmapAndGetUri(Bitmap bitmap) throws IOException {
        File requiredFile = null;
        if (bitmap != null) {
            // The millisecond timestamp gives each share a new file name, so earlier files are not
            // overwritten.
            String fileName = "NykaaTV_Video_" + System.currentTimeMillis();
            String fileType = ".png";
            // This is the path where the image will be saved
            requiredFile = new File(Environment
                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    fileName + fileType);
            // The mkdirs result is ignored. If the directory cannot be created, the
            // FileOutputStream constructor below throws instead.
            requiredFile.getParentFile().mkdirs();
            // This is the Fileoutput stream
            FileOutputStream fileout = new FileOutputStream(requiredFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileout);
            // This will close the stream
            fileout.close();
        }
        return requiredFile;
    }

    /**
     * Where the video was opened from. The constant names are what the parcel and the VIDEO_SOURCE
     * analytics dimension carry.
     */
    public enum VideoSource {
        CAROUSEL, FEATURED, LISTING, SEARCH

    }

    /**
     * Inner, non-static task, so it can call the outer video's shareVideoWithImage once the
     * thumbnail is loaded. The progress dialog opened in onPreExecute is closed in onPostExecute.
     */
    private class ArtWorkTask extends AsyncTask<String, Void, NykaaTVVideo.ArtWorkTask.Result> {
        private Activity mActivity;
        private ProgressDialog mProgressDialog;

        ArtWorkTask(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mActivity != null) {
                mProgressDialog = NKUtils.createProgressDialogWithMessage(mActivity, "Loading..");
                mProgressDialog.show();
            }
        }

        @Override
        protected Result doInBackground(String... params) {
            NykaaTVVideo.ArtWorkTask.Result result = null;
            if (params.length != 1)
                return null;
            try {
                // get() blocks this background thread until Glide finishes the load or fails. A
                // failure surfaces as ExecutionException.
                Bitmap imageBitmap = Glide.with(mActivity).asBitmap().load(params[0]).submit(-1, -1).get();
                result = new NykaaTVVideo.ArtWorkTask.Result(imageBitmap, null);
            } catch (ExecutionException exec) {
                // A load failure yields a Result with no bitmap. Sharing then still proceeds as
                // text only. Only an unknown-host failure carries an error text.
                if (exec.getCause() != null && exec.getCause() instanceof UnknownHostException) {
                    result = new NykaaTVVideo.ArtWorkTask.Result(null, "No connection.");
                } else {
                    result = new NykaaTVVideo.ArtWorkTask.Result(null, null);
                }
            } catch (InterruptedException e) {
                // Interruption or any other unexpected exception leaves result null, and
                // onPostExecute then skips sharing altogether.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(NykaaTVVideo.ArtWorkTask.Result result) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Sharing is skipped when the activity is finishing, so the chooser is not started
            // from a closing screen.
            if (result != null && mActivity != null && !mActivity.isFinishing()) {
                shareVideoWithImage(mActivity, result.mBitmap);
            }
        }

        /**
         * Pairs the loaded bitmap, possibly null, with an error text. The text is set only for
         * unknown-host failures.
         */
        class Result {
            Bitmap mBitmap;
            public String error;

            Result(Bitmap bitmap, String r) {
                mBitmap = bitmap;
                error = r;
            }
        }
    }

}
