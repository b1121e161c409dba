/*
 * Holds the five required child views of one adapter_allselectmeeting row, including a nested
 * RecyclerView, under a LinearLayout root. inflate builds the view and passes it to bind, the
 * single place the private constructor is called. bind resolves develop, line, meeting_name, one
 * and rv in that order. It either returns the filled holder or throws for the first id it did not
 * find. The nested RecyclerView is only exposed here; nothing in this class sets an adapter or
 * layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterAllselectmeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView develop;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView meetingName;

  @NonNull
  public final RelativeLayout one;

  @NonNull
  public final RecyclerView rv;

  private AdapterAllselectmeetingBinding(@NonNull LinearLayout rootView, @NonNull ImageView develop,
      @NonNull ImageView line, @NonNull TextView meetingName, @NonNull RelativeLayout one,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.develop = develop;
    this.line = line;
    this.meetingName = meetingName;
    this.one = one;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAllselectmeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAllselectmeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the row, with parent used only for layout params;
    // attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_allselectmeeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAllselectmeetingBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks to the code after this block, so a holder is never built with a
    // missing view.
    missingId: {
      id = R.id.develop;
      ImageView develop = ViewBindings.findChildViewById(rootView, id);
      if (develop == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.meeting_name;
      TextView meetingName = ViewBindings.findChildViewById(rootView, id);
      if (meetingName == null) {
        break missingId;
      }

      id = R.id.one;
      RelativeLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new AdapterAllselectmeetingBinding((LinearLayout) rootView, develop, line, meetingName,
          one, rv);
    }
    // Example: if develop, line and meeting_name are found but one is absent, id is R.id.one here
    // and the message names that id, even if rv is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
