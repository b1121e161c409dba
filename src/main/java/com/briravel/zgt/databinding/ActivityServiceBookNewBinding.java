/*
 * Holds typed references to the views of the activity_service_book_new layout, whose root is a
 * FrameLayout. Both inflate overloads inflate that layout and pass the result to bind. bind looks
 * up each required child by id in a fixed order, and either builds the binding from all of them or
 * throws on the first id it cannot find. The emptyView, errorView and exceptionView children are
 * each wrapped in their own nested binding object rather than stored as plain views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityServiceBookNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  /**
   * Nested binding that LayoutEmptyViewBinding.bind builds from the view found under
   * R.id.emptyView; errorView and exceptionView below follow the same pattern.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final LayoutErrorViewBinding errorView;

  @NonNull
  public final LayoutExceptionViewBinding exceptionView;

  @NonNull
  public final RecyclerView rvListAll;

  @NonNull
  public final RecyclerView rvListMy;

  @NonNull
  public final LinearLayout serviceMy;

  @NonNull
  public final RelativeLayout serviceTitle;

  @NonNull
  public final RelativeLayout sureLayout;

  @NonNull
  public final BLLinearLayout tabBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View tabLine;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView usedRecently;

  @NonNull
  public final RecyclerView usedRecycler;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityServiceBookNewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull LayoutEmptyViewBinding emptyView,
      @NonNull LayoutErrorViewBinding errorView, @NonNull LayoutExceptionViewBinding exceptionView,
      @NonNull RecyclerView rvListAll, @NonNull RecyclerView rvListMy,
      @NonNull LinearLayout serviceMy, @NonNull RelativeLayout serviceTitle,
      @NonNull RelativeLayout sureLayout, @NonNull BLLinearLayout tabBg,
      @NonNull TabLayout tabLayout, @NonNull View tabLine, @NonNull TextView title,
      @NonNull TextView usedRecently, @NonNull RecyclerView usedRecycler) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.rvListAll = rvListAll;
    this.rvListMy = rvListMy;
    this.serviceMy = serviceMy;
    this.serviceTitle = serviceTitle;
    this.sureLayout = sureLayout;
    this.tabBg = tabBg;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.title = title;
    this.usedRecently = usedRecently;
    this.usedRecycler = usedRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout params are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityServiceBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called
   * without a check.
   */
  @NonNull
  public static ActivityServiceBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand afterwards makes inflate return the layout's own
    // root rather than parent, so bind always receives the FrameLayout.
    View root = inflater.inflate(R.layout.activity_service_book_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this for an already inflated tree; rootView must be this layout's FrameLayout root, or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityServiceBookNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so after a break id names the first view
    // that was not found; later ids are never checked.
    missingId: {
      id = R.id.back_layout;
      // ViewBindings.findChildViewById returns null when no view with this id exists under
      // rootView, which sends control to the exception path.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so LayoutEmptyViewBinding.bind
      // never receives null.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutErrorViewBinding binding_errorView = LayoutErrorViewBinding.bind(errorView);

      id = R.id.exceptionView;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutExceptionViewBinding binding_exceptionView = LayoutExceptionViewBinding.bind(exceptionView);

      id = R.id.rv_list_all;
      RecyclerView rvListAll = ViewBindings.findChildViewById(rootView, id);
      if (rvListAll == null) {
        break missingId;
      }

      id = R.id.rv_list_my;
      RecyclerView rvListMy = ViewBindings.findChildViewById(rootView, id);
      if (rvListMy == null) {
        break missingId;
      }

      id = R.id.service_my;
      LinearLayout serviceMy = ViewBindings.findChildViewById(rootView, id);
      if (serviceMy == null) {
        break missingId;
      }

      id = R.id.service_title;
      RelativeLayout serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      id = R.id.sure_layout;
      RelativeLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.tabBg;
      BLLinearLayout tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLine;
      View tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.used_recently;
      TextView usedRecently = ViewBindings.findChildViewById(rootView, id);
      if (usedRecently == null) {
        break missingId;
      }

      id = R.id.used_recycler;
      RecyclerView usedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usedRecycler == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes rootView is a
      // FrameLayout.
      return new ActivityServiceBookNewBinding((FrameLayout) rootView, backLayout,
          binding_emptyView, binding_errorView, binding_exceptionView, rvListAll, rvListMy,
          serviceMy, serviceTitle, sureLayout, tabBg, tabLayout, tabLine, title, usedRecently,
          usedRecycler);
    }
    // Example: if service_my is absent, id still holds R.id.service_my here, and getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
