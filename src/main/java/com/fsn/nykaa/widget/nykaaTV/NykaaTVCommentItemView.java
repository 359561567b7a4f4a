/*
 * Shows one comment: an avatar photo, or a coloured circle with the author's initial, plus the
 * author name, message and time. bindComment fills the views and decides whether the comment
 * belongs to the signed-in user. Only then is the anchor shown, and tapping it opens a
 * confirmation dialog whose Delete button passes the stored comment to DeleteListener. The view
 * can be reused, so each bind overwrites or clears the earlier content.
 */
package com.fsn.nykaa.widget.nykaaTV;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.facebook.FacebookSdk;
import com.fsn.nykaa.TextStyler;
import com.fsn.nykaa.api.NykaaRestClient;
import com.fsn.nykaa.model.objects.User;
import com.fsn.nykaa.model.objects.nykaaTV.NykaaTVComment;
import com.fsn.nykaa.superstore.R;
import com.fsn.nykaa.swatch.infrastructure.TypographyResolver;
import com.fsn.nykaa.widget.CircularNetworkImageView;
import com.fsn.nykaa.widget.ExpandableTextView;

public class NykaaTVCommentItemView extends RelativeLayout {
  @BindView(R.id.tv_author)
  TextView mTVAuthor;
  @BindView(R.id.tv_time)
  TextView mTVTime;
  @BindView(R.id.tv_comment)
  ExpandableTextView mTVComment;
  @BindView(R.id.iv_author)
  CircularNetworkImageView mImageView;
  @BindView(R.id.anchor)
  View mAnchor;
  @BindView(R.id.label_name)
  TextView mLabelName;

  private NykaaTVComment comment;
  private DeleteListener listener;
  /**
   * True only when the comment's author id matches the signed-in customer id. It controls both
   * whether the anchor is visible and whether the delete dialog opens.
   */
  private boolean  isOwnComment;

  public NykaaTVCommentItemView(Context context) {
    super(context);
    setupViews();
  }

  private void setupViews() {
    View view = View.inflate(getContext(), R.layout.nykaa_tv_comment_item_view, this);
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    ButterKnife.bind(this, view);
    applyTextStyle(mTVComment, TypographyResolver.TextStyle2.BodyLarge);
    applyTextStyle(mTVTime, TypographyResolver.TextStyle2.BodyMedium);
    applyTextStyle(mTVAuthor, TypographyResolver.TextStyle2.TitleSmall);

  }

  // Six-digit, zero-padded hex RGB string for the given colour value.
  public static String toHexColor(int color) {
    // Masking to the low 24 bits drops the alpha and sign bits, so negative hashes also give at
    // most six digits. The pad fills in the rest: 0x1A2B becomes "1A2B" with a pad of "00", giving
    // "001A2B".
    String hex = Integer.toHexString(color & 0xFFFFFF).toUpperCase();
    String pad = "00000".substring(0, 6 - hex.length());
    return pad + hex;
  }


  // Applies the typography style while keeping the view's current text colours.
  private void applyTextStyle(TextView mTitle, TypographyResolver.TextStyle2 mediumStyle) {
    if (mTitle == null) return;
    ColorStateList colorStateList = mTitle.getTextColors();
    TextStyler.Companion.applyTextStyle(mTitle, getContext(), mediumStyle);
    mTitle.setTextColor(colorStateList);
  }

  private void showDeleteDialog() {
    // The dialog cannot be cancelled by back or an outside tap, so only Cancel, which does
    // nothing, or Delete closes it. Delete passes the comment stored by the latest bindComment.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
    alertDialog.setCancelable(false);
    alertDialog.setTitle("Delete comment");
    alertDialog.setMessage("Delete your comment permanently?")
      .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
      })
      .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (listener != null)
            listener.onDelete(comment);
        }
      })
      .show();
  }

  public void bindComment(NykaaTVComment comment, DeleteListener listener) {
    this.comment = comment;
    this.listener = listener;
    // Reset before the new text is set, because this view may have shown another comment.
    mTVComment.resetTruncation();
    User user = User.getInstance(getContext());
    // Both ids must be non-empty, so an empty customer id never matches an empty author id. The
    // comparison ignores case.
    this.isOwnComment = (null != comment
      && !TextUtils.isEmpty(user.getCustomerId())
      && !TextUtils.isEmpty(comment.getAuthorId())
      && comment.getAuthorId().equalsIgnoreCase(user.getCustomerId()));
    mAnchor.setVisibility(isOwnComment ? View.VISIBLE : View.GONE);

    if (!TextUtils.isEmpty(comment.getAuthorImage())) {
      // The image loader comes from the app-wide REST client built on the application context. The
      // initial label is hidden so it does not cover the photo.
      ImageLoader imageLoader = NykaaRestClient.getInstance(FacebookSdk.getApplicationContext()).getImageLoader();
      mImageView.setImageUrl(comment.getAuthorImage(), imageLoader);
      mLabelName.setVisibility(View.GONE);
    }else {
      // Without an image, the colour comes from the author name's hash, so one name always gets
      // the same colour. A missing author name hashes as empty and shows no initial.
      GradientDrawable shape = new GradientDrawable();
      String authorName = comment.getAuthorName() == null ? "" : comment.getAuthorName();
      String color = toHexColor(authorName.hashCode());
      shape.setColor(Color.parseColor("#" +color));
      shape.setShape(GradientDrawable.OVAL);
      mLabelName.setVisibility(View.VISIBLE);
      mLabelName.setText(authorName.isEmpty() ? "" : String.valueOf(authorName.charAt(0)).toUpperCase());
      mImageView.setImageDrawable(shape);
    }
    // Empty fields clear whatever text the view already shows.
    if (!TextUtils.isEmpty(comment.getAuthorName())) {
      mTVAuthor.setText(comment.getAuthorName());
    } else {
      mTVAuthor.setText("");
    }
    if (!TextUtils.isEmpty(comment.getCommentMessage())) {
      mTVComment.setText(comment.getCommentMessage());
    } else {
      mTVComment.setText("");
    }

    // Presence is checked on the raw timestamp, but the text shown is the formatted time.
    if (!TextUtils.isEmpty(comment.getTimestamp())) {
      mTVTime.setText(comment.getFormattedTime());
    } else {
      mTVTime.setText("");
    }
  }

  /**
   * Bound to the anchor, which is visible only for the user's own comments. The flag check also
   * keeps the dialog from opening if a click still arrives for someone else's comment.
   */
  @OnClick
  protected void showOptions() {
    if (isOwnComment)
      showDeleteDialog();
  }

  /**
   * Receives a comment only after the user confirms Delete in the dialog.
   */
  public interface DeleteListener {
    void onDelete(NykaaTVComment comment);
  }
}
