/*
 * Wraps the adapter_set_alarm layout: a RelativeLayout root holding a BLCheckBox with id name and
 * an ImageView with id ok. The inflate overloads create the tree and pass its root to bind. bind
 * resolves both children and throws a NullPointerException naming the first absent id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.briravel.zgt.R;

public final class AdapterSetAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLCheckBox name;

  @NonNull
  public final ImageView ok;

  private AdapterSetAlarmBinding(@NonNull RelativeLayout rootView, @NonNull BLCheckBox name,
      @NonNull ImageView ok) {
    this.rootView = rootView;
    this.name = name;
    this.ok = ok;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSetAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSetAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root its layout params without adding
    // it. addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_set_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSetAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup result is cast to BLCheckBox by the assignment, so a view with id name of
      // another type throws ClassCastException here rather than being skipped.
      BLCheckBox name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }
      ImageView ok = ViewBindings.findChildViewById(rootView, R.id.ok);
      if (ok == null) {
        id = R.id.ok;
        break missingId;
      }
      return new AdapterSetAlarmBinding((RelativeLayout) rootView, name, ok);
    }
    // Runs only after a break. The id recorded there is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
