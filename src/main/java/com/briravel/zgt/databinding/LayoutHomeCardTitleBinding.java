/*
 * Binds the layout_home_card_title layout, a RelativeLayout root with eight children that are
 * looked up: the LinearLayouts caozuo, tipBg and title, the TextViews num, tip, titleTxt and txt,
 * and the ImageView titleImg. Both inflate paths end in bind. bind resolves the children in a
 * fixed order and builds the holder only when every one is found; otherwise it throws naming the
 * first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class LayoutHomeCardTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout caozuo;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView tip;

  @NonNull
  public final LinearLayout tipBg;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView txt;

  /**
   * The constructor is private, so instances come only from bind, which checks each field for null
   * before calling it.
   */
  private LayoutHomeCardTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout caozuo, @NonNull TextView num, @NonNull TextView tip,
      @NonNull LinearLayout tipBg, @NonNull LinearLayout title, @NonNull ImageView titleImg,
      @NonNull TextView titleTxt, @NonNull TextView txt) {
    this.rootView = rootView;
    this.caozuo = caozuo;
    this.num = num;
    this.tip = tip;
    this.tipBg = tipBg;
    this.title = title;
    this.titleImg = titleImg;
    this.titleTxt = titleTxt;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The parent only supplies layout params, and the view is
    // added by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_home_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Ids are checked in the order caozuo, num, tip, tipBg, title, titleImg, titleTxt, txt. For
      // example, if every view exists except tip and txt, the exception names tip, the first miss,
      // and txt is never looked up.
      id = R.id.caozuo;
      LinearLayout caozuo = ViewBindings.findChildViewById(rootView, id);
      if (caozuo == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tipBg;
      LinearLayout tipBg = ViewBindings.findChildViewById(rootView, id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new LayoutHomeCardTitleBinding((RelativeLayout) rootView, caozuo, num, tip, tipBg,
          title, titleImg, titleTxt, txt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
