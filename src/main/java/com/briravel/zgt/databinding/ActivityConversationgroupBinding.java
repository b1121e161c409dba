/*
 * Binds the activity_conversationgroup layout, a LinearLayout root holding app_back, container and
 * name, to fixed public fields. inflate creates the tree from the layout and passes its root to
 * bind. bind looks the three ids up in order and stops at the first null. The same ids appear in
 * the conversation list binding, but each binding inflates and searches its own layout.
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

public final class ActivityConversationgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  /**
   * An empty FrameLayout as far as this class is concerned; it receives its content from other
   * code.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked.
   */
  private ActivityConversationgroupBinding(@NonNull LinearLayout rootView,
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
  public static ActivityConversationgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout params are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversationgroup, parent, false);
    // Attaching here rather than in the inflater keeps root pointing at the layout's own top view.
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationgroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing view breaks out of this block, so the constructor call below runs only when all
    // three lookups succeeded.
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

      // The cast requires the layout's root element to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new ActivityConversationgroupBinding((LinearLayout) rootView, appBack, container,
          name);
    }
    // The thrown NullPointerException names the id through getResources, so the rootView passed in
    // must be attached to valid resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
