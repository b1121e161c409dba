/*
 * Binds the layout R.layout.activity_editgroupnotify to five typed fields: three RelativeLayouts,
 * a TextView and an EditText. inflate hands the inflated root to bind. bind resolves each id in
 * order and either constructs the binding or throws for the first id not found.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityEditgroupnotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final EditText etNotify;

  /**
   * Only bind calls this, after all five lookups succeed, so no field is ever null.
   */
  private ActivityEditgroupnotifyBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RelativeLayout appTitle, @NonNull TextView appTitleName,
      @NonNull EditText etNotify) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.etNotify = etNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditgroupnotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached and without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditgroupnotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself, which bind needs.
    // Attaching, if asked, happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_editgroupnotify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditgroupnotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup breaks out with id still set to that lookup's id, and later ids are
      // not checked.
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.app_title;
      RelativeLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.et_notify;
      EditText etNotify = ViewBindings.findChildViewById(rootView, id);
      if (etNotify == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type that getRoot exposes.
      return new ActivityEditgroupnotifyBinding((LinearLayout) rootView, appBack, appRight,
          appTitle, appTitleName, etNotify);
    }
    // For example, if et_notify is missing, the first four lookups pass and the message names the
    // et_notify resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
