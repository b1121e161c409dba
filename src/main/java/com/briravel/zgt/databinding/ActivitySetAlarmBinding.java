/*
 * Binds the activity_set_alarm layout: a LinearLayout root with a RelativeLayout, two TextViews, a
 * RadioGroup, two BLRadioButton views and a RecyclerView. The inflate overloads build the view
 * tree and pass it to bind. bind finds the seven required children by id in order and constructs
 * the binding only when every one is present.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRadioButton;
import com.briravel.zgt.R;

/**
 * Immutable holder: each field is final and assigned once in the private constructor, so it refers
 * to the same views for the binding's lifetime.
 */
public final class ActivitySetAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView appTitleName;

  @NonNull
  public final TextView done;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final BLRadioButton rbPhone;

  @NonNull
  public final BLRadioButton rbSim;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySetAlarmBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout appBack,
      @NonNull TextView appTitleName, @NonNull TextView done, @NonNull RadioGroup group,
      @NonNull BLRadioButton rbPhone, @NonNull BLRadioButton rbSim,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appTitleName = appTitleName;
    this.done = done;
    this.group = group;
    this.rbPhone = rbPhone;
    this.rbSim = rbSim;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the root during inflation and, when attachToParent is true,
   * receives the root through addView; passing true with a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySetAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // exception code, with id left at the failing id.
    missingId: {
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

      id = R.id.group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // rb_phone and rb_sim are looked up separately; finding one says nothing about the other,
      // and both must exist.
      id = R.id.rb_phone;
      BLRadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.rb_sim;
      BLRadioButton rbSim = ViewBindings.findChildViewById(rootView, id);
      if (rbSim == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; rootView must be a LinearLayout for
      // the cast to succeed.
      return new ActivitySetAlarmBinding((LinearLayout) rootView, appBack, appTitleName, done,
          group, rbPhone, rbSim, recyclerView);
    }
    // Example: with rb_sim absent, the checks for app_back through rb_phone pass, id is
    // R.id.rb_sim here, and recyclerView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
