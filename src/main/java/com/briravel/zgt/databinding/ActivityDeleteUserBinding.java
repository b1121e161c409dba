/*
 * Binds the activity_delete_user layout's five required children to typed fields; the included
 * title layout is wrapped in its own binding class. inflate builds the tree and passes the root to
 * bind. bind checks btn_send, phone, regist_btn, regist_code and title in that order and throws on
 * the first one absent, so a returned instance always has all five.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityDeleteUserBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the layout root to LinearLayout, so the layout
   * root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView registBtn;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Private; btnSend, phone and registBtn are all TextViews, so only argument order keeps them
   * apart.
   */
  private ActivityDeleteUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView phone, @NonNull TextView registBtn, @NonNull EditText registCode,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.phone = phone;
    this.registBtn = registBtn;
    this.registCode = registCode;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still provides layout params while the returned view is
    // the layout root.
    View root = inflater.inflate(R.layout.activity_delete_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A miss breaks out with id still set to that view's id. For example, if regist_btn is absent,
    // regist_code and title are never searched and the message names regist_btn.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.regist_btn;
      TextView registBtn = ViewBindings.findChildViewById(rootView, id);
      if (registBtn == null) {
        break missingId;
      }

      id = R.id.regist_code;
      EditText registCode = ViewBindings.findChildViewById(rootView, id);
      if (registCode == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title field holds the included layout's binding, not the raw view.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      return new ActivityDeleteUserBinding((LinearLayout) rootView, btnSend, phone, registBtn,
          registCode, binding_title);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
