/*
 * Binds the activity_advanced_certification layout: a LinearLayout root with a back button, a
 * title layout, two EditText inputs and several TextViews. Both inflate overloads end in bind,
 * which finds all nine children by id in alphabetical order and constructs the object only when
 * each is present, so every public field is non-null. A missing view makes bind throw with that
 * view's resource name instead of returning.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityAdvancedCertificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  /**
   * One of only two EditText fields, with userName; the other text fields are TextViews, so a
   * layout change of either type must be mirrored here and in bind.
   */
  @NonNull
  public final EditText idCard;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView userAccount;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView valuedEnd;

  @NonNull
  public final TextView valuedStart;

  /**
   * Several parameters share the TextView type, so swapping userAccount, userPhone, valuedEnd or
   * valuedStart would still compile; order must match the call in bind.
   */
  private ActivityAdvancedCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull EditText idCard, @NonNull TextView nextStep,
      @NonNull RelativeLayout titleLayout, @NonNull TextView userAccount,
      @NonNull EditText userName, @NonNull TextView userPhone, @NonNull TextView valuedEnd,
      @NonNull TextView valuedStart) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.idCard = idCard;
    this.nextStep = nextStep;
    this.titleLayout = titleLayout;
    this.userAccount = userAccount;
    this.userName = userName;
    this.userPhone = userPhone;
    this.valuedEnd = valuedEnd;
    this.valuedStart = valuedStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvancedCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view while a non-null parent can still supply
    // layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_advanced_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedCertificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first missing view: if app_back is found but id_card is absent, id holds
    // R.id.id_card at the break and the remaining seven are never checked.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.id_card;
      EditText idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      id = R.id.next_step;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_account;
      TextView userAccount = ViewBindings.findChildViewById(rootView, id);
      if (userAccount == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      TextView userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.valued_end;
      TextView valuedEnd = ViewBindings.findChildViewById(rootView, id);
      if (valuedEnd == null) {
        break missingId;
      }

      id = R.id.valued_start;
      TextView valuedStart = ViewBindings.findChildViewById(rootView, id);
      if (valuedStart == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityAdvancedCertificationBinding((LinearLayout) rootView, appBack, idCard,
          nextStep, titleLayout, userAccount, userName, userPhone, valuedEnd, valuedStart);
    }
    // Only a break reaches here; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
