/*
 * Binds the views of the activity_legaluserinfo layout to typed public fields, using the same
 * inflate-then-bind flow as the other binding classes. inflate builds the layout with attaching
 * turned off, optionally adds the root to a parent, and hands it to bind. bind looks up 31 child
 * views by id in a fixed order and, at the first absent one, throws with its resource name. Only
 * on full success does it call the private constructor, and that call casts the root to
 * RelativeLayout.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances only come out of bind, so a held binding always has all 31 views present; the fields
 * are final and cannot be reassigned.
 */
public final class ActivityLegaluserinfoBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind; getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final EditText company;

  @NonNull
  public final LinearLayout compyLayout;

  @NonNull
  public final TextView compyName;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final EditText email;

  @NonNull
  public final LinearLayout headLayout;

  /**
   * R.id.legal_card and R.id.legal_phone are the same constants the register layout binding uses.
   * This causes no clash, because every lookup is scoped to the root passed to bind.
   */
  @NonNull
  public final EditText legalCard;

  @NonNull
  public final EditText legalPhone;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final TextView nation;

  @NonNull
  public final RelativeLayout nationLayout;

  @NonNull
  public final TextView nationality;

  @NonNull
  public final RelativeLayout nationalityLayout;

  @NonNull
  public final EditText people;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView sex;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final EditText socialCode;

  /**
   * Declared as RelativeLayout, not a button type, because the generated field type follows the
   * layout's element type. Code reading it must treat it as a container.
   */
  @NonNull
  public final RelativeLayout submit;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final RelativeLayout userNameLayout;

  @NonNull
  public final TextView validityEnd;

  @NonNull
  public final RelativeLayout validityEndLayout;

  @NonNull
  public final TextView validityStart;

  @NonNull
  public final RelativeLayout validityStartLayout;

  /**
   * Called only from the success path of bind, after each of the 31 lookups returned a non-null
   * view.
   */
  private ActivityLegaluserinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull TextView addressTv,
      @NonNull LinearLayout allLayout, @NonNull RelativeLayout backLayout,
      @NonNull EditText company, @NonNull LinearLayout compyLayout, @NonNull TextView compyName,
      @NonNull ImageView edit, @NonNull EditText email, @NonNull LinearLayout headLayout,
      @NonNull EditText legalCard, @NonNull EditText legalPhone, @NonNull TextView name,
      @NonNull ImageView nameArrow, @NonNull TextView nation,
      @NonNull RelativeLayout nationLayout, @NonNull TextView nationality,
      @NonNull RelativeLayout nationalityLayout, @NonNull EditText people, @NonNull EditText phone,
      @NonNull TextView sex, @NonNull RelativeLayout sexLayout, @NonNull EditText socialCode,
      @NonNull RelativeLayout submit, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView userHead, @NonNull RelativeLayout userNameLayout,
      @NonNull TextView validityEnd, @NonNull RelativeLayout validityEndLayout,
      @NonNull TextView validityStart, @NonNull RelativeLayout validityStartLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTv = addressTv;
    this.allLayout = allLayout;
    this.backLayout = backLayout;
    this.company = company;
    this.compyLayout = compyLayout;
    this.compyName = compyName;
    this.edit = edit;
    this.email = email;
    this.headLayout = headLayout;
    this.legalCard = legalCard;
    this.legalPhone = legalPhone;
    this.name = name;
    this.nameArrow = nameArrow;
    this.nation = nation;
    this.nationLayout = nationLayout;
    this.nationality = nationality;
    this.nationalityLayout = nationalityLayout;
    this.people = people;
    this.phone = phone;
    this.sex = sex;
    this.sexLayout = sexLayout;
    this.socialCode = socialCode;
    this.submit = submit;
    this.titleLayout = titleLayout;
    this.userHead = userHead;
    this.userNameLayout = userNameLayout;
    this.validityEnd = validityEnd;
    this.validityEndLayout = validityEndLayout;
    this.validityStart = validityStart;
    this.validityStartLayout = validityStartLayout;
  }

  /**
   * Returns the root as a RelativeLayout, narrowing the View return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ActivityLegaluserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegaluserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the new root rather than the parent. With true,
    // bind would receive the parent and search it for these ids instead of searching the inflated
    // layout.
    View root = inflater.inflate(R.layout.activity_legaluserinfo, parent, false);
    // A non-null parent is required when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is returned unchanged, so a missing view makes inflate throw as well.
    return bind(root);
  }

  /**
   * Can also bind a root that the caller inflated or found itself. That root must be a
   * RelativeLayout with all 31 ids present beneath it.
   */
  @NonNull
  public static ActivityLegaluserinfoBinding bind(@NonNull View rootView) {
    // Must outlive the labeled block, since the error path reads it to know which lookup failed.
    int id;
    // The break statements jump to the end of this block. Only the return near its end leaves the
    // method normally.
    missingId: {
      // The order of lookups decides which missing view is named. If both address_layout and
      // submit are absent, the first lookup fails and submit is never checked.
      id = R.id.address_layout;
      RelativeLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.all_layout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.compy_layout;
      LinearLayout compyLayout = ViewBindings.findChildViewById(rootView, id);
      if (compyLayout == null) {
        break missingId;
      }

      id = R.id.compy_name;
      TextView compyName = ViewBindings.findChildViewById(rootView, id);
      if (compyName == null) {
        break missingId;
      }

      id = R.id.edit;
      // As with every lookup here, the generic return is cast at assignment, so a view of another
      // class under this id throws ClassCastException rather than breaking out.
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.legal_card;
      EditText legalCard = ViewBindings.findChildViewById(rootView, id);
      if (legalCard == null) {
        break missingId;
      }

      id = R.id.legal_phone;
      EditText legalPhone = ViewBindings.findChildViewById(rootView, id);
      if (legalPhone == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_arrow;
      ImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nation_layout;
      RelativeLayout nationLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationLayout == null) {
        break missingId;
      }

      id = R.id.nationality;
      TextView nationality = ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      id = R.id.nationality_layout;
      RelativeLayout nationalityLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationalityLayout == null) {
        break missingId;
      }

      id = R.id.people;
      EditText people = ViewBindings.findChildViewById(rootView, id);
      if (people == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.social_code;
      EditText socialCode = ViewBindings.findChildViewById(rootView, id);
      if (socialCode == null) {
        break missingId;
      }

      id = R.id.submit;
      RelativeLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      RelativeLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.validity_end;
      TextView validityEnd = ViewBindings.findChildViewById(rootView, id);
      if (validityEnd == null) {
        break missingId;
      }

      id = R.id.validity_end_layout;
      RelativeLayout validityEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityEndLayout == null) {
        break missingId;
      }

      id = R.id.validity_start;
      TextView validityStart = ViewBindings.findChildViewById(rootView, id);
      if (validityStart == null) {
        break missingId;
      }

      // Last of the 31 lookups; passing it means every field is non-null for the constructor
      // below.
      id = R.id.validity_start_layout;
      RelativeLayout validityStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityStartLayout == null) {
        break missingId;
      }

      // The cast runs after every view has been found. A root that is not a RelativeLayout fails
      // here with ClassCastException, not the missing-view error.
      return new ActivityLegaluserinfoBinding((RelativeLayout) rootView, addressLayout, addressTv,
          allLayout, backLayout, company, compyLayout, compyName, edit, email, headLayout,
          legalCard, legalPhone, name, nameArrow, nation, nationLayout, nationality,
          nationalityLayout, people, phone, sex, sexLayout, socialCode, submit, titleLayout,
          userHead, userNameLayout, validityEnd, validityEndLayout, validityStart,
          validityStartLayout);
    }
    // getResourceName turns the saved id into its package:type/entry name; a missing validity_end
    // view, for example, reports a name ending in id/validity_end.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries that resource name. Callers that inflate this layout
    // cannot get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
