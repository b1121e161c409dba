/*
 * Binds the views of the activity_account_authorization layout, whose root is a RelativeLayout, to
 * typed fields. Besides plain views, it wraps two included layouts, the empty view and the
 * exception view, in their own binding classes. inflate creates the view unattached, attaches it
 * on request and passes it to bind. bind finds every required child by id in declared order and
 * either returns a complete binding or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityAccountAuthorizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView authorizeRecycler;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Included layouts are exposed as their bindings, so their inner views are reached through these
   * objects.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final LayoutExceptionViewBinding exceptionView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, once all seven children have been found.
   */
  private ActivityAccountAuthorizationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView authorizeRecycler, @NonNull RelativeLayout backLayout,
      @NonNull LayoutEmptyViewBinding emptyView, @NonNull LayoutExceptionViewBinding exceptionView,
      @NonNull TextView hintTv, @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.authorizeRecycler = authorizeRecycler;
    this.backLayout = backLayout;
    this.emptyView = emptyView;
    this.exceptionView = exceptionView;
    this.hintTv = hintTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_account_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAuthorizationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.authorize_recycler;
      RecyclerView authorizeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (authorizeRecycler == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The view is wrapped right after its lookup succeeds, before the next id is tried.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutExceptionViewBinding binding_exceptionView = LayoutExceptionViewBinding.bind(exceptionView);

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout.
      return new ActivityAccountAuthorizationBinding((RelativeLayout) rootView, authorizeRecycler,
          backLayout, binding_emptyView, binding_exceptionView, hintTv, titleLayout, titleTv);
    }
    // Example: if hint_tv were missing, the first four lookups pass, id is left as R.id.hint_tv,
    // and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
