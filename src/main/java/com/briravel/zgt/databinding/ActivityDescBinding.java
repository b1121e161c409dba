/*
 * Binds the activity_desc layout's four required children to typed fields: a RelativeLayout, two
 * TextViews and a BLEditText. inflate builds the tree and hands its root to bind. bind checks
 * app_back, app_title_name, content and done in that order and throws on the first one missing, so
 * a returned instance always has all four.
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

import com.iflytek.scmpframebase.background.view.BLEditText;
import com.briravel.zgt.R;

public final class ActivityDescBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the layout root to LinearLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final BLEditText content;

  @NonNull
  public final TextView done;

  /**
   * Private; appTitleName and done are both TextViews, so only argument order keeps them apart.
   */
  private ActivityDescBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout appBack,
      @NonNull TextView appTitleName, @NonNull BLEditText content, @NonNull TextView done) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.content = content;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params, and attaching happens
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_desc, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A miss breaks out with id set to that view's id. For example, if content is absent, done is
    // never searched and the message names content.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.content;
      BLEditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      return new ActivityDescBinding((LinearLayout) rootView, appBack, appTitleName, content, done);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
