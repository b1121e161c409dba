/*
 * Holds direct references to the root and six child views of
 * R.layout.activity_webview_whitelist_limit. Either inflate overload inflates that layout and
 * passes the root to bind. bind looks up limit_apply, limit_back, limit_close, limit_content,
 * limit_title and limit_url in that order and builds the binding only if all six exist; otherwise
 * it throws, naming the first missing id.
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

public final class ActivityWebviewWhitelistLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView limitApply;

  @NonNull
  public final RelativeLayout limitBack;

  @NonNull
  public final RelativeLayout limitClose;

  @NonNull
  public final LinearLayout limitContent;

  @NonNull
  public final RelativeLayout limitTitle;

  @NonNull
  public final TextView limitUrl;

  /**
   * Private, and called only from bind after each argument has been checked for null.
   */
  private ActivityWebviewWhitelistLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView limitApply, @NonNull RelativeLayout limitBack,
      @NonNull RelativeLayout limitClose, @NonNull LinearLayout limitContent,
      @NonNull RelativeLayout limitTitle, @NonNull TextView limitUrl) {
    this.rootView = rootView;
    this.limitApply = limitApply;
    this.limitBack = limitBack;
    this.limitClose = limitClose;
    this.limitContent = limitContent;
    this.limitTitle = limitTitle;
    this.limitUrl = limitUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewWhitelistLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ActivityWebviewWhitelistLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing false keeps the inflater from adding the view,
    // and the explicit addView below does the attaching before bind runs.
    View root = inflater.inflate(R.layout.activity_webview_whitelist_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewWhitelistLimitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each break leaves the block with id set to the lookup that returned null. If limit_back and
    // limit_url are both absent, the message names limit_back because it is checked first.
    missingId: {
      id = R.id.limit_apply;
      TextView limitApply = ViewBindings.findChildViewById(rootView, id);
      if (limitApply == null) {
        break missingId;
      }

      id = R.id.limit_back;
      RelativeLayout limitBack = ViewBindings.findChildViewById(rootView, id);
      if (limitBack == null) {
        break missingId;
      }

      id = R.id.limit_close;
      RelativeLayout limitClose = ViewBindings.findChildViewById(rootView, id);
      if (limitClose == null) {
        break missingId;
      }

      id = R.id.limit_content;
      LinearLayout limitContent = ViewBindings.findChildViewById(rootView, id);
      if (limitContent == null) {
        break missingId;
      }

      id = R.id.limit_title;
      RelativeLayout limitTitle = ViewBindings.findChildViewById(rootView, id);
      if (limitTitle == null) {
        break missingId;
      }

      id = R.id.limit_url;
      TextView limitUrl = ViewBindings.findChildViewById(rootView, id);
      if (limitUrl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root element is another class fails
      // here with ClassCastException after all six children were found.
      return new ActivityWebviewWhitelistLimitBinding((RelativeLayout) rootView, limitApply,
          limitBack, limitClose, limitContent, limitTitle, limitUrl);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
