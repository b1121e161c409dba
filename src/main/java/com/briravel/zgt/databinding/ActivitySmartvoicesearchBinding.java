/*
 * Binds the activity_smartvoicesearch layout, a RelativeLayout root with two image views, a
 * LinearLayout and a TextView. inflate builds the tree from the layout and hands its root to bind,
 * which resolves the four ids in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/**
 * A view binding class for the layout <code>{@code activity_smartvoicesearch}</code>.
 */
public final class ActivitySmartvoicesearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnVoice;

  @NonNull
  public final ImageView iconDel;

  @NonNull
  public final LinearLayout prompt;

  @NonNull
  public final TextView txt;

  private ActivitySmartvoicesearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnVoice, @NonNull ImageView iconDel, @NonNull LinearLayout prompt,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.btnVoice = btnVoice;
    this.iconDel = iconDel;
    this.prompt = prompt;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartvoicesearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root starts detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartvoicesearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the branch below; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_smartvoicesearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartvoicesearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so after a break the exception names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnVoice;
      ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnVoice == null) {
        break missingId;
      }

      id = R.id.icon_del;
      ImageView iconDel = ViewBindings.findChildViewById(rootView, id);
      if (iconDel == null) {
        break missingId;
      }

      id = R.id.prompt;
      LinearLayout prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast then requires the root to be a
      // RelativeLayout.
      return new ActivitySmartvoicesearchBinding((RelativeLayout) rootView, btnVoice, iconDel,
          prompt, txt);
    }
    // If txt is missing, for example, id is R.id.txt and the message ends in id/txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
