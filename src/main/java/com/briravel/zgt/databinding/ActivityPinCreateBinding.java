/*
 * Gives typed access to the views of the activity_pin_create layout, a LinearLayout root holding
 * fifteen bound children. These include text fields, image views, two BLLinearLayout containers, a
 * CardView, a RecyclerView and a SwitchCompat. inflate inflates the layout and defers to bind,
 * which looks each child up by id in declaration order. bind builds an instance only if all
 * fifteen are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first id that was absent.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityPinCreateBinding implements ViewBinding {
  /**
   * Root passed to bind and cast to LinearLayout; exposed by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All fields are final and set only in the constructor. Each declared type must match its layout
   * element, because bind assigns every lookup result to a typed local.
   */
  @NonNull
  public final ImageView addFile;

  /**
   * Typed as CardView, so the element with id addPeople must be an androidx CardView or a
   * subclass.
   */
  @NonNull
  public final CardView addPeople;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final TextView done;

  /**
   * BLLinearLayout rather than the platform class; the same holds for select below.
   */
  @NonNull
  public final BLLinearLayout filesView;

  @NonNull
  public final TextView inviteNum;

  @NonNull
  public final TextView msgTime;

  @NonNull
  public final ImageView msgTimeIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BLLinearLayout select;

  @NonNull
  public final TextView selectNum;

  @NonNull
  public final TextView setTime;

  @NonNull
  public final TextView theme;

  /**
   * SwitchCompat from appcompat, so a platform Switch with id timeCheck would fail the cast in
   * bind.
   */
  @NonNull
  public final SwitchCompat timeCheck;

  /**
   * Private, so instances exist only after bind has confirmed that all fifteen views are present.
   */
  private ActivityPinCreateBinding(@NonNull LinearLayout rootView, @NonNull ImageView addFile,
      @NonNull CardView addPeople, @NonNull RelativeLayout appBack,
      @NonNull TextView appTitleName, @NonNull TextView done,
      @NonNull BLLinearLayout filesView, @NonNull TextView inviteNum, @NonNull TextView msgTime,
      @NonNull ImageView msgTimeIcon, @NonNull RecyclerView recyclerView,
      @NonNull BLLinearLayout select, @NonNull TextView selectNum, @NonNull TextView setTime,
      @NonNull TextView theme, @NonNull SwitchCompat timeCheck) {
    this.rootView = rootView;
    this.addFile = addFile;
    this.addPeople = addPeople;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.done = done;
    this.filesView = filesView;
    this.inviteNum = inviteNum;
    this.msgTime = msgTime;
    this.msgTimeIcon = msgTimeIcon;
    this.recyclerView = recyclerView;
    this.select = select;
    this.selectNum = selectNum;
    this.setTime = setTime;
    this.theme = theme;
    this.timeCheck = timeCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching; when attachToParent is true, the root is added
    // below instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_pin_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinCreateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if msgTime is absent, the views from
      // msgTimeIcon through timeCheck are never searched, and the message names msgTime.
      id = R.id.addFile;
      ImageView addFile = ViewBindings.findChildViewById(rootView, id);
      if (addFile == null) {
        break missingId;
      }

      id = R.id.addPeople;
      CardView addPeople = ViewBindings.findChildViewById(rootView, id);
      if (addPeople == null) {
        break missingId;
      }

      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.filesView;
      BLLinearLayout filesView = ViewBindings.findChildViewById(rootView, id);
      if (filesView == null) {
        break missingId;
      }

      id = R.id.inviteNum;
      TextView inviteNum = ViewBindings.findChildViewById(rootView, id);
      if (inviteNum == null) {
        break missingId;
      }

      id = R.id.msgTime;
      TextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      id = R.id.msgTimeIcon;
      ImageView msgTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgTimeIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select;
      BLLinearLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectNum;
      TextView selectNum = ViewBindings.findChildViewById(rootView, id);
      if (selectNum == null) {
        break missingId;
      }

      id = R.id.setTime;
      TextView setTime = ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.timeCheck;
      // Last lookup; only when it succeeds does control reach the return, skipping the throw after
      // the block.
      SwitchCompat timeCheck = ViewBindings.findChildViewById(rootView, id);
      if (timeCheck == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityPinCreateBinding((LinearLayout) rootView, addFile, addPeople, appBack,
          appTitleName, done, filesView, inviteNum, msgTime, msgTimeIcon, recyclerView, select,
          selectNum, setTime, theme, timeCheck);
    }
    // Uses id as left by the break, which is the one whose lookup returned null, and expands it to
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
