/*
 * Binds the fragment_mine_flutter layout. inflate builds the tree and passes its root to bind,
 * which needs a ConstraintLayout root containing a FrameLayout with the ID rootFrame. The root
 * itself fills both the private root and the public fragmentMineFlutter field, so rootFrame is the
 * only view that can be missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class FragmentMineFlutterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmentMineFlutter;

  @NonNull
  public final FrameLayout rootFrame;

  private FragmentMineFlutterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentMineFlutter, @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.fragmentMineFlutter = fragmentMineFlutter;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent happens after inflation so that bind gets this layout's root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_mine_flutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineFlutterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // No lookup is made for this field; it is the root cast directly. getRoot and
      // fragmentMineFlutter therefore return the same object, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout fragmentMineFlutter = (ConstraintLayout) rootView;

      // This is the only ID lookup, so any missing-view error from this method names rootFrame.
      id = R.id.rootFrame;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      return new FragmentMineFlutterBinding((ConstraintLayout) rootView, fragmentMineFlutter,
          rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
