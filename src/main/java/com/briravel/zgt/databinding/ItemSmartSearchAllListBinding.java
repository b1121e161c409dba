/*
 * Binds the item_smart_search_all_list layout, exposing an image, four text views, an inner
 * LinearLayout and the RecyclerView rv as typed fields. The inflate overloads build the tree and
 * pass its root to bind. bind looks up the seven children in a fixed order and stops at the first
 * one that is absent. No field refers to the root itself, which is reachable only through
 * getRoot().
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemSmartSearchAllListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconAll;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final TextView styleTxt;

  @NonNull
  public final TextView txtAll;

  /**
   * Private: instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSmartSearchAllListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconAll, @NonNull TextView line, @NonNull LinearLayout llAll,
      @NonNull RecyclerView rv, @NonNull TextView searchTxt, @NonNull TextView styleTxt,
      @NonNull TextView txtAll) {
    this.rootView = rootView;
    this.iconAll = iconAll;
    this.line = line;
    this.llAll = llAll;
    this.rv = rv;
    this.searchTxt = searchTxt;
    this.styleTxt = styleTxt;
    this.txtAll = txtAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartSearchAllListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartSearchAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below rather than by the inflater, so attaching needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_smart_search_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartSearchAllListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The order of lookups decides the message. With both line and rv absent, id still holds
    // R.id.line when the block is left, so only line is reported.
    missingId: {
      id = R.id.icon_all;
      ImageView iconAll = ViewBindings.findChildViewById(rootView, id);
      if (iconAll == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.style_txt;
      TextView styleTxt = ViewBindings.findChildViewById(rootView, id);
      if (styleTxt == null) {
        break missingId;
      }

      id = R.id.txt_all;
      TextView txtAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAll == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups succeed, so a root of
      // another class passes every check and then throws ClassCastException.
      return new ItemSmartSearchAllListBinding((LinearLayout) rootView, iconAll, line, llAll, rv,
          searchTxt, styleTxt, txtAll);
    }
    // getResourceName gives package:type/entry, so a missing rv reads "com.briravel.zgt:id/rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
