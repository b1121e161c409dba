/*
 * Gives typed access to the dialog_app_update layout: a FrameLayout root holding three BLTextView
 * children, two TextViews and a NestedScrollView. Inflation goes through bind, which resolves the
 * six children by id in field order and throws a NullPointerException naming the first absent id
 * instead of building a partial binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView notUpdateNow;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final BLTextView updateNow;

  @NonNull
  public final NestedScrollView updateSv;

  @NonNull
  public final BLTextView versionCode;

  private DialogAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView notUpdateNow, @NonNull TextView titleTv, @NonNull TextView updateInfo,
      @NonNull BLTextView updateNow, @NonNull NestedScrollView updateSv,
      @NonNull BLTextView versionCode) {
    this.rootView = rootView;
    this.notUpdateNow = notUpdateNow;
    this.titleTv = titleTv;
    this.updateInfo = updateInfo;
    this.updateNow = updateNow;
    this.updateSv = updateSv;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind and the FrameLayout cast rely
    // on; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is overwritten before each lookup so a break leaves it on the view that was absent; a
      // missing not_update_now stops all five later lookups.
      id = R.id.not_update_now;
      BLTextView notUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (notUpdateNow == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.update_now;
      BLTextView updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      id = R.id.update_sv;
      // The layout element for update_sv must be a NestedScrollView or a subclass, or the
      // assignment throws ClassCastException.
      NestedScrollView updateSv = ViewBindings.findChildViewById(rootView, id);
      if (updateSv == null) {
        break missingId;
      }

      id = R.id.version_code;
      BLTextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new DialogAppUpdateBinding((FrameLayout) rootView, notUpdateNow, titleTv, updateInfo,
          updateNow, updateSv, versionCode);
    }
    // A missing update_sv, for example, would produce a message ending in
    // com.briravel.zgt:id/update_sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
