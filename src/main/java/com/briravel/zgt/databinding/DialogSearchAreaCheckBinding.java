/*
 * Binds the dialog_search_area_check layout. Its RelativeLayout root holds the BLTextViews cancel
 * and ok, the TextView fullArea, and two RecyclerViews. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves all five ids in a fixed order, then builds the
 * binding through the private constructor. Callers use the public final fields directly, for
 * example to set adapters on the two lists.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogSearchAreaCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView cancel;

  @NonNull
  public final TextView fullArea;

  @NonNull
  public final BLTextView ok;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as RecyclerView despite its name, so the view under tabLayout must be a
   * RecyclerView, or bind fails with ClassCastException.
   */
  @NonNull
  public final RecyclerView tabLayout;

  private DialogSearchAreaCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView cancel, @NonNull TextView fullArea, @NonNull BLTextView ok,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView tabLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fullArea = fullArea;
    this.ok = ok;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchAreaCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchAreaCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does that, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_area_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchAreaCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      // Ids are checked cancel, fullArea, ok, recyclerView, tabLayout; if several are missing,
      // only the earliest is named.
      id = R.id.cancel;
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fullArea;
      TextView fullArea = ViewBindings.findChildViewById(rootView, id);
      if (fullArea == null) {
        break missingId;
      }

      id = R.id.ok;
      BLTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      RecyclerView tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all five children were found.
      return new DialogSearchAreaCheckBinding((RelativeLayout) rootView, cancel, fullArea, ok,
          recyclerView, tabLayout);
    }
    // For example, this gives "com.briravel.zgt:id/recyclerView" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
