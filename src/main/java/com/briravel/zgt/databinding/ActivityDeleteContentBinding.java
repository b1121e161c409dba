/*
 * Binds the activity_delete_content layout's eight required children: four TextViews, three
 * EditTexts and the included title layout, which is wrapped in its own binding class. inflate
 * builds the tree and hands the root to bind. bind searches btn_send, idName, idNum, password,
 * phone, regist_btn, regist_code and title in that order. It throws NullPointerException naming
 * the first id it cannot find, so every field of a returned instance is non-null.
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

public final class ActivityDeleteContentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the layout root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView idName;

  @NonNull
  public final EditText idNum;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView registBtn;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final LayoutTitleBinding title;

  /**
   * Private, so instances come only from bind. Four parameters are TextViews and three are
   * EditTexts, so argument order, not type, keeps them apart.
   */
  private ActivityDeleteContentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView idName, @NonNull EditText idNum, @NonNull EditText password,
      @NonNull TextView phone, @NonNull TextView registBtn, @NonNull EditText registCode,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.idName = idName;
    this.idNum = idNum;
    this.password = password;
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
  public static ActivityDeleteContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root and no container layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the parent, if any, only supplies layout params, and attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.activity_delete_content, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws even though the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id before searching, and the first null breaks out with that id. For
    // example, if password is missing, id is R.id.password, and phone, regist_btn, regist_code and
    // title are never searched.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.idName;
      TextView idName = ViewBindings.findChildViewById(rootView, id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.idNum;
      EditText idNum = ViewBindings.findChildViewById(rootView, id);
      if (idNum == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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
      // The title field holds this binding of the included layout rather than the view found under
      // R.id.title.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // Arguments are passed in constructor order; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ActivityDeleteContentBinding((LinearLayout) rootView, btnSend, idName, idNum,
          password, phone, registBtn, registCode, binding_title);
    }
    // Reached only through a break; the resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
