/*
 * Binds the layout_home_card_lunbo_zy layout: a LinearLayout root with a Banner home_banner, a
 * RelativeLayout home_banner_bg and a TextView home_banner_txt. Both inflate paths end in bind,
 * which resolves the three children in a fixed order. It builds the holder only when every one is
 * found; otherwise it throws naming the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.youth.banner.Banner;

public final class LayoutHomeCardLunboZyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner homeBanner;

  @NonNull
  public final RelativeLayout homeBannerBg;

  @NonNull
  public final TextView homeBannerTxt;

  private LayoutHomeCardLunboZyBinding(@NonNull LinearLayout rootView, @NonNull Banner homeBanner,
      @NonNull RelativeLayout homeBannerBg, @NonNull TextView homeBannerTxt) {
    this.rootView = rootView;
    this.homeBanner = homeBanner;
    this.homeBannerBg = homeBannerBg;
    this.homeBannerTxt = homeBannerTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardLunboZyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardLunboZyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The parent only supplies layout params, and the view is
    // added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_card_lunbo_zy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardLunboZyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run home_banner, then home_banner_bg, then home_banner_txt, and stop at the first
      // miss. For example, if home_banner is found but home_banner_bg is not, the exception names
      // home_banner_bg and home_banner_txt is never searched.
      id = R.id.home_banner;
      Banner homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.home_banner_bg;
      RelativeLayout homeBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerBg == null) {
        break missingId;
      }

      id = R.id.home_banner_txt;
      TextView homeBannerTxt = ViewBindings.findChildViewById(rootView, id);
      if (homeBannerTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutHomeCardLunboZyBinding((LinearLayout) rootView, homeBanner, homeBannerBg,
          homeBannerTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
