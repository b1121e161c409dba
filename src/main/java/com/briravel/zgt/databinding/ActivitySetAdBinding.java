/*
 * Binds the activity_set_ad layout, whose LinearLayout root holds a SwitchCompat, a TextView, a
 * plain View and an included title view wrapped in LayoutTitleBinding. inflate produces the view
 * tree, and bind collects the four required children, throwing on the first one that is absent.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivitySetAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat adCheck;

  @NonNull
  public final TextView adTitle;

  /**
   * Nested binding created from the view with R.id.title; that view's own children are reached
   * through this object.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final View view;

  private ActivitySetAdBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat adCheck,
      @NonNull TextView adTitle, @NonNull LayoutTitleBinding title, @NonNull View view) {
    this.rootView = rootView;
    this.adCheck = adCheck;
    this.adTitle = adTitle;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; the root is added only after inflation, so
   * the returned binding wraps the layout root, not parent.
   */
  @NonNull
  public static ActivitySetAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adCheck;
      SwitchCompat adCheck = ViewBindings.findChildViewById(rootView, id);
      if (adCheck == null) {
        break missingId;
      }

      id = R.id.adTitle;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Bound only after the null check above, and before the remaining view is looked up.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new ActivitySetAdBinding((LinearLayout) rootView, adCheck, adTitle, binding_title,
          view);
    }
    // id still holds the id whose lookup returned null; for example, a missing adTitle gives a
    // message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
