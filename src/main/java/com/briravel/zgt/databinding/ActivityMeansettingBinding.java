/*
 * Binds the activity_meansetting layout. bind finds five views by id, plus one included title
 * layout. The title is wrapped by LayoutTitleBinding.bind, so its inner views are checked there
 * and stored as a nested binding rather than a plain view. The root is cast to LinearLayout and
 * passed with the rest to the private constructor.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityMeansettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout addressFocus;

  @NonNull
  public final ImageView addressFocusIcon;

  @NonNull
  public final RelativeLayout addressNick;

  @NonNull
  public final ImageView addressNickIcon;

  @NonNull
  public final ImageView imgSwitch;

  /**
   * A nested binding: the title's own views are reached through this object, and its root is the
   * view found under R.id.title.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivityMeansettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressFocus, @NonNull ImageView addressFocusIcon,
      @NonNull RelativeLayout addressNick, @NonNull ImageView addressNickIcon,
      @NonNull ImageView imgSwitch, @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.addressFocus = addressFocus;
    this.addressFocusIcon = addressFocusIcon;
    this.addressNick = addressNick;
    this.addressNickIcon = addressNickIcon;
    this.imgSwitch = imgSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeansettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeansettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same contract as in the other bindings: inflate without attaching, then addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_meansetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeansettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here are snake_case while the fields are camelCase. Renaming an id in the XML
      // changes the R.id name used on this line.
      id = R.id.address_focus;
      RelativeLayout addressFocus = ViewBindings.findChildViewById(rootView, id);
      if (addressFocus == null) {
        break missingId;
      }

      id = R.id.address_focus_icon;
      ImageView addressFocusIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressFocusIcon == null) {
        break missingId;
      }

      id = R.id.address_nick;
      RelativeLayout addressNick = ViewBindings.findChildViewById(rootView, id);
      if (addressNick == null) {
        break missingId;
      }

      id = R.id.address_nick_icon;
      ImageView addressNickIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressNickIcon == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because only the included layout's root carries this id.
      // LayoutTitleBinding.bind then checks that layout's children and may throw its own
      // exception, which this method does not catch.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // The cast needs the layout root to be a LinearLayout.
      return new ActivityMeansettingBinding((LinearLayout) rootView, addressFocus, addressFocusIcon,
          addressNick, addressNickIcon, imgSwitch, binding_title);
    }
    // Reached only through a break, so id holds the first of the six ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
