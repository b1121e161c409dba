/*
 * Holds the item_dict_pop layout, a RelativeLayout root with a single CheckBox, and exposes that
 * box as a typed field. The inflate overloads build the tree and hand it to bind, which looks the
 * box up by id under the root.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemDictPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox dictCity;

  private ItemDictPopBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox dictCity) {
    this.rootView = rootView;
    this.dictCity = dictCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true, the parent must be
    // non-null, because it receives the root through addView.
    View root = inflater.inflate(R.layout.item_dict_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictPopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // With only one lookup, a break can only mean dict_city is absent. Its resource name, such
      // as com.briravel.zgt:id/dict_city, then completes the exception message.
      id = R.id.dict_city;
      CheckBox dictCity = ViewBindings.findChildViewById(rootView, id);
      if (dictCity == null) {
        break missingId;
      }

      return new ItemDictPopBinding((RelativeLayout) rootView, dictCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
