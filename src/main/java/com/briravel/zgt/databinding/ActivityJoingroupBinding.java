/*
 * Binds the activity_joingroup layout under a LinearLayout root: detail and next-button texts, a
 * group image, an included title layout and a title text. inflate builds the tree and calls bind,
 * which finds each view by id in a fixed order and wraps the included title in its
 * LayoutTitleBinding. bind then returns the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityJoingroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final ImageView groupImg;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView titleTxt;

  private ActivityJoingroupBinding(@NonNull LinearLayout rootView, @NonNull TextView detail,
      @NonNull ImageView groupImg, @NonNull TextView nextBtn, @NonNull LayoutTitleBinding title,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.detail = detail;
    this.groupImg = groupImg;
    this.nextBtn = nextBtn;
    this.title = title;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoingroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoingroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens by hand, so bind always
    // gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_joingroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoingroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.group_img;
      ImageView groupImg = ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // The include is looked up as a plain View and handed to LayoutTitleBinding.bind as that
      // binding's root. Any error inside the include comes from that call.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // title_txt is checked only after the included title has been bound, so a failure inside the
      // include is reported before a missing title_txt.
      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new ActivityJoingroupBinding((LinearLayout) rootView, detail, groupImg, nextBtn,
          binding_title, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
