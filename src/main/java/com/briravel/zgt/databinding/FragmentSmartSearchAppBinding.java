/*
 * Holds typed references to the views of the fragment_smart_search_app layout, whose top view is a
 * LinearLayout. Instances come only from the two inflate overloads or from bind. inflate builds
 * the view tree and hands its top view to bind, which looks up all thirteen child views by id and
 * passes them to the private constructor. Once built, every field is final and non-null, so the
 * views can be read without further lookups. A layout lacking any of the ids fails in bind with a
 * NullPointerException instead.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class FragmentSmartSearchAppBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout correct;

  @NonNull
  public final TextView correctTxt;

  @NonNull
  public final TextView correctTxt1;

  @NonNull
  public final RelativeLayout empty;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Looked up by the id rv_smart rather than rvSmart; every other field here uses an id spelled
   * the same as the field.
   */
  @NonNull
  public final RecyclerView rvSmart;

  @NonNull
  public final RelativeLayout smart;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt11;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView wrongTxt;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentSmartSearchAppBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout correct, @NonNull TextView correctTxt, @NonNull TextView correctTxt1,
      @NonNull RelativeLayout empty, @NonNull ImageView icon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvSmart, @NonNull RelativeLayout smart, @NonNull TextView txt1,
      @NonNull TextView txt11, @NonNull TextView txt2, @NonNull TextView wrongTxt) {
    this.rootView = rootView;
    this.correct = correct;
    this.correctTxt = correctTxt;
    this.correctTxt1 = correctTxt1;
    this.empty = empty;
    this.icon = icon;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.rvSmart = rvSmart;
    this.smart = smart;
    this.txt1 = txt1;
    this.txt11 = txt11;
    this.txt2 = txt2;
    this.wrongTxt = wrongTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartSearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the layout's top view gets no layout
    // params from a container; the caller adds getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartSearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own top view rather than
    // parent, while parent, when given, still supplies the layout params. If attachToParent is
    // true, parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_smart_search_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartSearchAppBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the missing id, and the
    // code after the labeled block reads it.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor, and views found before
    // the failure are dropped. Checks run in field order, so only the first missing id is
    // reported: if correct and empty are both absent, the message names correct.
    missingId: {
      id = R.id.correct;
      RelativeLayout correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.correctTxt;
      TextView correctTxt = ViewBindings.findChildViewById(rootView, id);
      if (correctTxt == null) {
        break missingId;
      }

      id = R.id.correctTxt1;
      TextView correctTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (correctTxt1 == null) {
        break missingId;
      }

      id = R.id.empty;
      RelativeLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_smart;
      RecyclerView rvSmart = ViewBindings.findChildViewById(rootView, id);
      if (rvSmart == null) {
        break missingId;
      }

      id = R.id.smart;
      RelativeLayout smart = ViewBindings.findChildViewById(rootView, id);
      if (smart == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt11;
      TextView txt11 = ViewBindings.findChildViewById(rootView, id);
      if (txt11 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.wrongTxt;
      TextView wrongTxt = ViewBindings.findChildViewById(rootView, id);
      if (wrongTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // thirteen ids were found.
      return new FragmentSmartSearchAppBinding((LinearLayout) rootView, correct, correctTxt,
          correctTxt1, empty, icon, refreshLayout, rv, rvSmart, smart, txt1, txt11, txt2,
          wrongTxt);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
