/*
 * Binds the pop_home_select_role layout to ten typed child views: a background BLLinearLayout, a
 * head image, four menu layouts and four menu icons. Inflation and binding follow the same path as
 * the other bindings. inflate creates the tree and hands its root to bind, bind resolves every id
 * before building the instance, and getRoot returns the RelativeLayout root. A binding is
 * all-or-nothing: either every view is found or no instance is created.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

/**
 * Every public field is final and assigned only in the private constructor, so a binding never
 * changes which views it points to.
 */
public final class PopHomeSelectRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLLinearLayout bg;

  @NonNull
  public final ImageView head;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final LinearLayout menu2;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final LinearLayout menu4;

  @NonNull
  public final ImageView menuIcon1;

  @NonNull
  public final ImageView menuIcon2;

  @NonNull
  public final ImageView menuIcon3;

  @NonNull
  public final ImageView menuIcon4;

  private PopHomeSelectRoleBinding(@NonNull RelativeLayout rootView, @NonNull BLLinearLayout bg,
      @NonNull ImageView head, @NonNull LinearLayout menu1, @NonNull LinearLayout menu2,
      @NonNull LinearLayout menu3, @NonNull LinearLayout menu4, @NonNull ImageView menuIcon1,
      @NonNull ImageView menuIcon2, @NonNull ImageView menuIcon3, @NonNull ImageView menuIcon4) {
    this.rootView = rootView;
    this.bg = bg;
    this.head = head;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.menuIcon1 = menuIcon1;
    this.menuIcon2 = menuIcon2;
    this.menuIcon3 = menuIcon3;
    this.menuIcon4 = menuIcon4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHomeSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while not attaching keeps the parent's layout params on the
    // root. The attachment, if requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_home_select_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeSelectRoleBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in a fixed order: bg, head, menu1 to menu4, then menuIcon1 to menuIcon4.
    // The first null stops the search. For example, if menu3 is absent, bg, head, menu1 and menu2
    // resolve, id is set to R.id.menu3, the break skips the remaining lookups, and the exception
    // names menu3.
    missingId: {
      id = R.id.bg;
      BLLinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.menu1;
      LinearLayout menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      LinearLayout menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      LinearLayout menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      LinearLayout menu4 = ViewBindings.findChildViewById(rootView, id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.menuIcon1;
      ImageView menuIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon1 == null) {
        break missingId;
      }

      id = R.id.menuIcon2;
      ImageView menuIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon2 == null) {
        break missingId;
      }

      id = R.id.menuIcon3;
      ImageView menuIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon3 == null) {
        break missingId;
      }

      id = R.id.menuIcon4;
      ImageView menuIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon4 == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups returned non-null. The cast still requires
      // the root to be a RelativeLayout and throws ClassCastException otherwise.
      return new PopHomeSelectRoleBinding((RelativeLayout) rootView, bg, head, menu1, menu2, menu3,
          menu4, menuIcon1, menuIcon2, menuIcon3, menuIcon4);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
