/*
 * Binds the activity_conversation_list layout, whose LinearLayout root must contain app_back,
 * container and name. inflate produces the tree and passes it to bind, which checks the three ids
 * in that order. bind either returns a fully filled binding or throws on the first id it cannot
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityConversationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  /**
   * An empty FrameLayout slot as far as this binding goes; content is placed in it by other code.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  private ActivityConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull FrameLayout container, @NonNull TextView name) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.container = container;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root keeps no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached whatever the flag says, and is then added below only on
    // request, with parent required to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All three views are non-null at this point, so the constructor can take them as @NonNull.
      return new ActivityConversationListBinding((LinearLayout) rootView, appBack, container, name);
    }
    // Only the first missing view is reported; if both container and name are absent, the message
    // names container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
