/*
 * Wraps the activity_pin layout, rooted in a RelativeLayout, and exposes sixteen of its child
 * views as final public fields. The inflate overloads inflate the layout, optionally add it to a
 * parent, and delegate to bind. bind looks up each child by id in the order the fields are
 * declared and stops at the first one that is absent. It reports that id by resource name in a
 * NullPointerException. A caller therefore gets either a binding whose fields are all non-null or
 * no binding at all.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityPinBinding implements ViewBinding {
  /**
   * Root handed to bind, cast to RelativeLayout; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor. Its declared type must match the layout
   * element with the same id, or bind fails with ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final ImageView addProgram;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final TextView appTitleName;

  /**
   * Typed as BLTextView, so the element with id huizhi must be that class or a subclass of it.
   */
  @NonNull
  public final BLTextView huizhi;

  @NonNull
  public final BLTextView red;

  @NonNull
  public final RelativeLayout tab1;

  @NonNull
  public final RelativeLayout tab2;

  @NonNull
  public final RelativeLayout tab3;

  /**
   * Typed as BLLinearLayout, not a platform LinearLayout, so the layout must use that class for
   * tabLayout.
   */
  @NonNull
  public final BLLinearLayout tabLayout;

  @NonNull
  public final BLTextView tabTxt1;

  @NonNull
  public final BLTextView tabTxt2;

  @NonNull
  public final BLTextView tabTxt3;

  @NonNull
  public final RelativeLayout title;

  /**
   * Typed as plain View, so any view class carrying id view satisfies this lookup; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View view;

  /**
   * ViewPager2 from androidx; the layout element with id viewPager must be that widget.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the only way to obtain an instance is through bind, after all sixteen lookups have
   * succeeded.
   */
  private ActivityPinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addProgram,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull TextView appTitleName, @NonNull BLTextView huizhi, @NonNull BLTextView red,
      @NonNull RelativeLayout tab1, @NonNull RelativeLayout tab2, @NonNull RelativeLayout tab3,
      @NonNull BLLinearLayout tabLayout, @NonNull BLTextView tabTxt1, @NonNull BLTextView tabTxt2,
      @NonNull BLTextView tabTxt3, @NonNull RelativeLayout title, @NonNull View view,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addProgram = addProgram;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitleName = appTitleName;
    this.huizhi = huizhi;
    this.red = red;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tabLayout = tabLayout;
    this.tabTxt1 = tabTxt1;
    this.tabTxt2 = tabTxt2;
    this.tabTxt3 = tabTxt3;
    this.title = title;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting parent supply
    // layout params. Attaching happens only through addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, with
      // both red and title missing, the break happens at red and title is never searched for.
      id = R.id.add_program;
      ImageView addProgram = ViewBindings.findChildViewById(rootView, id);
      if (addProgram == null) {
        break missingId;
      }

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

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.huizhi;
      BLTextView huizhi = ViewBindings.findChildViewById(rootView, id);
      if (huizhi == null) {
        break missingId;
      }

      id = R.id.red;
      BLTextView red = ViewBindings.findChildViewById(rootView, id);
      if (red == null) {
        break missingId;
      }

      id = R.id.tab1;
      RelativeLayout tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab2;
      RelativeLayout tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab3;
      RelativeLayout tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      BLLinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabTxt1;
      BLTextView tabTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tabTxt1 == null) {
        break missingId;
      }

      id = R.id.tabTxt2;
      BLTextView tabTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tabTxt2 == null) {
        break missingId;
      }

      id = R.id.tabTxt3;
      BLTextView tabTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (tabTxt3 == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      // The local here is the same plain View type as the field, so no cast can fail at this step.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout, even when
      // every child was found.
      return new ActivityPinBinding((RelativeLayout) rootView, addProgram, appBack, appRight,
          appTitleName, huizhi, red, tab1, tab2, tab3, tabLayout, tabTxt1, tabTxt2, tabTxt3, title,
          view, viewPager);
    }
    // getResourceName turns the integer id into its full resource name, of the form
    // package:id/entry, so the message names the missing element rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
