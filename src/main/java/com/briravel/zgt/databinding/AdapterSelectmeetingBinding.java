/*
 * Binds the adapter_selectmeeting layout, a LinearLayout root with two TextViews, meeting_content
 * and meeting_name. The root is also stored as item, so only the two text views can be missing.
 * inflate and bind fail with a NullPointerException naming the first of them that is absent.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterSelectmeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView; bind assigns the cast root here.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView meetingContent;

  @NonNull
  public final TextView meetingName;

  private AdapterSelectmeetingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item,
      @NonNull TextView meetingContent, @NonNull TextView meetingName) {
    this.rootView = rootView;
    this.item = item;
    this.meetingContent = meetingContent;
    this.meetingName = meetingName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSelectmeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSelectmeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a caller passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_selectmeeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSelectmeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Unlike the lookups below, this cast cannot yield null. It throws ClassCastException
      // instead if the root is not a LinearLayout.
      LinearLayout item = (LinearLayout) rootView;
      TextView meetingContent = ViewBindings.findChildViewById(rootView, R.id.meeting_content);
      if (meetingContent == null) {
        id = R.id.meeting_content;
        break missingId;
      }
      TextView meetingName = ViewBindings.findChildViewById(rootView, R.id.meeting_name);
      if (meetingName == null) {
        id = R.id.meeting_name;
        break missingId;
      }
      return new AdapterSelectmeetingBinding((LinearLayout) rootView, item, meetingContent,
          meetingName);
    }
    // If meetingContent was null, id is R.id.meeting_content and the message ends with that id's
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
