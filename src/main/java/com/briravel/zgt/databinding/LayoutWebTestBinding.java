/*
 * Collects the views of the layout_web_test resource under a LinearLayout root: back, close, title
 * and more containers, a title text view, and a WebView. inflate builds the tree and forwards its
 * root to bind, and bind can also wrap a tree that was inflated elsewhere. bind checks the six
 * children in the order the fields are declared. It either returns an object with every field
 * filled or throws, naming the first id it did not find.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class LayoutWebTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout crossBack;

  @NonNull
  public final RelativeLayout crossClose;

  /**
   * crossTitle and crossTitleTxt are two distinct views found by separate ids; the text view is
   * not reached through this container.
   */
  @NonNull
  public final RelativeLayout crossTitle;

  @NonNull
  public final TextView crossTitleTxt;

  @NonNull
  public final RelativeLayout serviceMore;

  /**
   * The WebView is required like every other child, so a layout without test_web makes bind throw
   * rather than leave this field null.
   */
  @NonNull
  public final WebView testWeb;

  /**
   * Only bind calls this constructor, and it passes views that have already been checked for null.
   */
  private LayoutWebTestBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout crossBack,
      @NonNull RelativeLayout crossClose, @NonNull RelativeLayout crossTitle,
      @NonNull TextView crossTitleTxt, @NonNull RelativeLayout serviceMore,
      @NonNull WebView testWeb) {
    this.rootView = rootView;
    this.crossBack = crossBack;
    this.crossClose = crossClose;
    this.crossTitle = crossTitle;
    this.crossTitleTxt = crossTitleTxt;
    this.serviceMore = serviceMore;
    this.testWeb = testWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebTestBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the form with no parent, so the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to size the root's layout params. The manual addView keeps
    // the return value the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_web_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebTestBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.cross_back;
      RelativeLayout crossBack = ViewBindings.findChildViewById(rootView, id);
      if (crossBack == null) {
        break missingId;
      }

      id = R.id.cross_close;
      RelativeLayout crossClose = ViewBindings.findChildViewById(rootView, id);
      if (crossClose == null) {
        break missingId;
      }

      id = R.id.cross_title;
      RelativeLayout crossTitle = ViewBindings.findChildViewById(rootView, id);
      if (crossTitle == null) {
        break missingId;
      }

      id = R.id.cross_title_txt;
      TextView crossTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (crossTitleTxt == null) {
        break missingId;
      }

      id = R.id.service_more;
      RelativeLayout serviceMore = ViewBindings.findChildViewById(rootView, id);
      if (serviceMore == null) {
        break missingId;
      }

      id = R.id.test_web;
      WebView testWeb = ViewBindings.findChildViewById(rootView, id);
      if (testWeb == null) {
        break missingId;
      }

      // The root cast runs last, after all six lookups succeed; a root of any other type throws
      // ClassCastException here.
      return new LayoutWebTestBinding((LinearLayout) rootView, crossBack, crossClose, crossTitle,
          crossTitleTxt, serviceMore, testWeb);
    }
    // For example, with service_more missing, the first four lookups pass, id is
    // R.id.service_more, and the exception text ends with its resource name, in the form
    // package:id/service_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
