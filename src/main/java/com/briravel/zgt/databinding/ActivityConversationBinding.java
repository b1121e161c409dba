/*
 * Binds the activity_conversation layout: a LinearLayout root with two RelativeLayout areas, a
 * FrameLayout container and two TextViews. inflate builds the tree and defers to bind. bind finds
 * app_back, app_right, container, name and status in that order, and constructs the binding only
 * when none is null. The resulting object keeps fixed references that callers read directly
 * instead of calling findViewById.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  /**
   * The FrameLayout is only an empty slot as far as this binding goes; whatever content it shows
   * is added to it by other code.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  /**
   * Reachable only from bind, which has already checked all five views for null.
   */
  private ActivityConversationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull FrameLayout container, @NonNull TextView name, @NonNull TextView status) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.container = container;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false in every call, so the inflater never attaches; the optional
    // attach below adds the same root to parent.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block turns each null lookup into a single exit, and id records which lookup
    // caused it.
    missingId: {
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

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // status is searched last, so the message can name it only when the four earlier views were
      // all found.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which matches the field type; any other root element would
      // throw a ClassCastException.
      return new ActivityConversationBinding((LinearLayout) rootView, appBack, appRight, container,
          name, status);
    }
    // Builds the message from the resource name of the failed id, for example one ending in
    // id/app_right when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
