/*
 * Inflates or wraps the activity_user_info layout and resolves each of its named child views into
 * a typed public field, so callers read views without looking up ids themselves. Control flows
 * from either inflate overload into bind, which does every lookup in a fixed order. Only when all
 * of them succeed does bind pass the root and the found views to the private constructor. The
 * first id that cannot be found stops the lookups and raises a NullPointerException that names
 * that id. The resulting object holds no state beyond these final view references.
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
 * Instances come only from bind, since the constructor is private, so an instance exists only if
 * every listed id was found under the root. A layout that lacks any one of these ids cannot be
 * bound at all, rather than yielding a binding with a null field.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, unlike the child views; it is the same object that
   * was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout birthLayout;

  @NonNull
  public final TextView birthTime;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ImageView countryArrow;

  @NonNull
  public final TextView deleteAccountTxt;

  /**
   * Declared as plain View, so the layout may use any view class for this id without a cast
   * failing in bind; callers get only the View API unless they cast it themselves.
   */
  @NonNull
  public final View flag;

  @NonNull
  public final RelativeLayout gwyBg;

  @NonNull
  public final ImageView gwyIcon;

  @NonNull
  public final TextView gwyTxt;

  @NonNull
  public final ImageView headArrow;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView idArrow;

  @NonNull
  public final ImageView identityBtn;

  @NonNull
  public final LinearLayout identityLayout;

  @NonNull
  public final ImageView legalArrow;

  @NonNull
  public final RelativeLayout legalLayout;

  @NonNull
  public final TextView legalTv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nameArrow;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nation;

  @NonNull
  public final ImageView nationArrow;

  @NonNull
  public final RelativeLayout nationLayout;

  @NonNull
  public final TextView nationTv;

  @NonNull
  public final TextView nationality;

  @NonNull
  public final RelativeLayout nationalityLayout;

  @NonNull
  public final TextView nationalityTv;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final ImageView personalisedOutfitArrow;

  @NonNull
  public final LinearLayout personalisedOutfitLayout;

  @NonNull
  public final ImageView phoneArrow;

  @NonNull
  public final TextView sex;

  @NonNull
  public final ImageView sexArrow;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView userArrow;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout userNameLayout;

  @NonNull
  public final TextView validityEnd;

  @NonNull
  public final ImageView validityEndArrow;

  @NonNull
  public final RelativeLayout validityEndLayout;

  @NonNull
  public final TextView validityEndTv;

  @NonNull
  public final TextView validityStart;

  @NonNull
  public final ImageView validityStartArrow;

  @NonNull
  public final RelativeLayout validityStartLayout;

  @NonNull
  public final TextView validityStartTv;

  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout birthLayout,
      @NonNull TextView birthTime, @NonNull RelativeLayout cardLayout, @NonNull TextView cardType,
      @NonNull ImageView countryArrow, @NonNull TextView deleteAccountTxt, @NonNull View flag,
      @NonNull RelativeLayout gwyBg, @NonNull ImageView gwyIcon, @NonNull TextView gwyTxt,
      @NonNull ImageView headArrow, @NonNull LinearLayout headLayout, @NonNull ImageView idArrow,
      @NonNull ImageView identityBtn, @NonNull LinearLayout identityLayout,
      @NonNull ImageView legalArrow, @NonNull RelativeLayout legalLayout, @NonNull TextView legalTv,
      @NonNull TextView name, @NonNull ImageView nameArrow, @NonNull RelativeLayout nameLayout,
      @NonNull TextView nameTv, @NonNull TextView nation, @NonNull ImageView nationArrow,
      @NonNull RelativeLayout nationLayout, @NonNull TextView nationTv,
      @NonNull TextView nationality, @NonNull RelativeLayout nationalityLayout,
      @NonNull TextView nationalityTv, @NonNull TextView number,
      @NonNull RelativeLayout numberLayout, @NonNull TextView numberTv,
      @NonNull ImageView personalisedOutfitArrow,
      @NonNull LinearLayout personalisedOutfitLayout, @NonNull ImageView phoneArrow,
      @NonNull TextView sex, @NonNull ImageView sexArrow, @NonNull RelativeLayout sexLayout,
      @NonNull TextView sexTv, @NonNull RelativeLayout titleLayout, @NonNull ImageView userArrow,
      @NonNull ImageView userHead, @NonNull TextView userName,
      @NonNull RelativeLayout userNameLayout, @NonNull TextView validityEnd,
      @NonNull ImageView validityEndArrow, @NonNull RelativeLayout validityEndLayout,
      @NonNull TextView validityEndTv, @NonNull TextView validityStart,
      @NonNull ImageView validityStartArrow, @NonNull RelativeLayout validityStartLayout,
      @NonNull TextView validityStartTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.birthLayout = birthLayout;
    this.birthTime = birthTime;
    this.cardLayout = cardLayout;
    this.cardType = cardType;
    this.countryArrow = countryArrow;
    this.deleteAccountTxt = deleteAccountTxt;
    this.flag = flag;
    this.gwyBg = gwyBg;
    this.gwyIcon = gwyIcon;
    this.gwyTxt = gwyTxt;
    this.headArrow = headArrow;
    this.headLayout = headLayout;
    this.idArrow = idArrow;
    this.identityBtn = identityBtn;
    this.identityLayout = identityLayout;
    this.legalArrow = legalArrow;
    this.legalLayout = legalLayout;
    this.legalTv = legalTv;
    this.name = name;
    this.nameArrow = nameArrow;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.nation = nation;
    this.nationArrow = nationArrow;
    this.nationLayout = nationLayout;
    this.nationTv = nationTv;
    this.nationality = nationality;
    this.nationalityLayout = nationalityLayout;
    this.nationalityTv = nationalityTv;
    this.number = number;
    this.numberLayout = numberLayout;
    this.numberTv = numberTv;
    this.personalisedOutfitArrow = personalisedOutfitArrow;
    this.personalisedOutfitLayout = personalisedOutfitLayout;
    this.phoneArrow = phoneArrow;
    this.sex = sex;
    this.sexArrow = sexArrow;
    this.sexLayout = sexLayout;
    this.sexTv = sexTv;
    this.titleLayout = titleLayout;
    this.userArrow = userArrow;
    this.userHead = userHead;
    this.userName = userName;
    this.userNameLayout = userNameLayout;
    this.validityEnd = validityEnd;
    this.validityEndArrow = validityEndArrow;
    this.validityEndLayout = validityEndLayout;
    this.validityEndTv = validityEndTv;
    this.validityStart = validityStart;
    this.validityStartArrow = validityStartArrow;
    this.validityStartLayout = validityStartLayout;
    this.validityStartTv = validityStartTv;
  }

  /**
   * Returns the layout's top-level view, typically the one handed to setContentView or attached to
   * a parent; it is never null once the binding exists.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false for attaching, so the inflated root gets no layout params from
   * any container and is not added anywhere; the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false still lets LayoutInflater build layout
    // params from that parent while keeping the returned view as the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Attaching is done here by hand, after inflating, so root always refers to the layout's own
    // top view whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id makes bind throw here, after the view may already have been added to
    // the parent.
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, for example one from an adapter or a fragment, as
   * well as on the fresh root from inflate. The ids are resolved one by one in the same order as
   * the constructor parameters.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource id can be reported.
    int id;
    // Falling out of this labelled block is the only way to reach the error path; a successful
    // pass returns from inside it, so the code after it runs only on a failed lookup.
    missingId: {
      // id is assigned before each lookup so that when a lookup returns null the variable still
      // names that failing id. For example, if back_layout is found but birth_layout is not, the
      // block is left with id equal to R.id.birth_layout.
      id = R.id.back_layout;
      // findChildViewById returns null when no view with this id is found under rootView; the
      // result is cast to the declared type on assignment, so a view of a different class with the
      // same id throws ClassCastException.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.birth_layout;
      RelativeLayout birthLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthLayout == null) {
        break missingId;
      }

      id = R.id.birth_time;
      TextView birthTime = ViewBindings.findChildViewById(rootView, id);
      if (birthTime == null) {
        break missingId;
      }

      id = R.id.card_layout;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.country_arrow;
      ImageView countryArrow = ViewBindings.findChildViewById(rootView, id);
      if (countryArrow == null) {
        break missingId;
      }

      id = R.id.delete_account_txt;
      TextView deleteAccountTxt = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountTxt == null) {
        break missingId;
      }

      id = R.id.flag;
      // Because this local is a plain View, no class check is applied to the flag view, unlike
      // every other lookup.
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.gwyBg;
      RelativeLayout gwyBg = ViewBindings.findChildViewById(rootView, id);
      if (gwyBg == null) {
        break missingId;
      }

      id = R.id.gwyIcon;
      ImageView gwyIcon = ViewBindings.findChildViewById(rootView, id);
      if (gwyIcon == null) {
        break missingId;
      }

      id = R.id.gwyTxt;
      TextView gwyTxt = ViewBindings.findChildViewById(rootView, id);
      if (gwyTxt == null) {
        break missingId;
      }

      id = R.id.head_arrow;
      ImageView headArrow = ViewBindings.findChildViewById(rootView, id);
      if (headArrow == null) {
        break missingId;
      }

      id = R.id.head_layout;
      // Typed as LinearLayout, so the layout must use that class (or a subclass) for head_layout
      // or the assignment fails.
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.id_arrow;
      ImageView idArrow = ViewBindings.findChildViewById(rootView, id);
      if (idArrow == null) {
        break missingId;
      }

      id = R.id.identity_btn;
      ImageView identityBtn = ViewBindings.findChildViewById(rootView, id);
      if (identityBtn == null) {
        break missingId;
      }

      id = R.id.identity_layout;
      LinearLayout identityLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityLayout == null) {
        break missingId;
      }

      id = R.id.legal_arrow;
      ImageView legalArrow = ViewBindings.findChildViewById(rootView, id);
      if (legalArrow == null) {
        break missingId;
      }

      id = R.id.legal_layout;
      RelativeLayout legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }

      id = R.id.legal_tv;
      TextView legalTv = ViewBindings.findChildViewById(rootView, id);
      if (legalTv == null) {
        break missingId;
      }

      // Checks go on in fixed order, and only the first missing id is ever reported; a layout
      // missing both name and sex reports name alone.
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

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nation;
      TextView nation = ViewBindings.findChildViewById(rootView, id);
      if (nation == null) {
        break missingId;
      }

      id = R.id.nation_arrow;
      ImageView nationArrow = ViewBindings.findChildViewById(rootView, id);
      if (nationArrow == null) {
        break missingId;
      }

      id = R.id.nation_layout;
      RelativeLayout nationLayout = ViewBindings.findChildViewById(rootView, id);
      if (nationLayout == null) {
        break missingId;
      }

      id = R.id.nation_tv;
      TextView nationTv = ViewBindings.findChildViewById(rootView, id);
      if (nationTv == null) {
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

      id = R.id.nationality_tv;
      TextView nationalityTv = ViewBindings.findChildViewById(rootView, id);
      if (nationalityTv == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_layout;
      RelativeLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.personalised_outfit_arrow;
      ImageView personalisedOutfitArrow = ViewBindings.findChildViewById(rootView, id);
      if (personalisedOutfitArrow == null) {
        break missingId;
      }

      id = R.id.personalised_outfit_layout;
      LinearLayout personalisedOutfitLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalisedOutfitLayout == null) {
        break missingId;
      }

      id = R.id.phone_arrow;
      ImageView phoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (phoneArrow == null) {
        break missingId;
      }

      // Each check breaks out at once, so lookups after a missing id are never attempted.
      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.sex_arrow;
      ImageView sexArrow = ViewBindings.findChildViewById(rootView, id);
      if (sexArrow == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ViewBindings.findChildViewById(rootView, id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.user_arrow;
      ImageView userArrow = ViewBindings.findChildViewById(rootView, id);
      if (userArrow == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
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

      id = R.id.validity_end_arrow;
      ImageView validityEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (validityEndArrow == null) {
        break missingId;
      }

      id = R.id.validity_end_layout;
      RelativeLayout validityEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityEndLayout == null) {
        break missingId;
      }

      id = R.id.validity_end_tv;
      TextView validityEndTv = ViewBindings.findChildViewById(rootView, id);
      if (validityEndTv == null) {
        break missingId;
      }

      id = R.id.validity_start;
      TextView validityStart = ViewBindings.findChildViewById(rootView, id);
      if (validityStart == null) {
        break missingId;
      }

      id = R.id.validity_start_arrow;
      ImageView validityStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (validityStartArrow == null) {
        break missingId;
      }

      id = R.id.validity_start_layout;
      RelativeLayout validityStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (validityStartLayout == null) {
        break missingId;
      }

      // The last required view; passing this check means every lookup has succeeded.
      id = R.id.validity_start_tv;
      TextView validityStartTv = ViewBindings.findChildViewById(rootView, id);
      if (validityStartTv == null) {
        break missingId;
      }

      // The cast comes after all child lookups, so a root that is not a RelativeLayout is detected
      // only when every child id was found, and it then throws ClassCastException rather than the
      // missing-view error.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, backLayout, birthLayout,
          birthTime, cardLayout, cardType, countryArrow, deleteAccountTxt, flag, gwyBg, gwyIcon,
          gwyTxt, headArrow, headLayout, idArrow, identityBtn, identityLayout, legalArrow,
          legalLayout, legalTv, name, nameArrow, nameLayout, nameTv, nation, nationArrow,
          nationLayout, nationTv, nationality, nationalityLayout, nationalityTv, number,
          numberLayout, numberTv, personalisedOutfitArrow, personalisedOutfitLayout, phoneArrow, sex,
          sexArrow, sexLayout, sexTv, titleLayout, userArrow, userHead, userName, userNameLayout,
          validityEnd, validityEndArrow, validityEndLayout, validityEndTv, validityStart,
          validityStartArrow, validityStartLayout, validityStartTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which for the
    // earlier example ends in id/birth_layout. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a missing view is reported as a null reference that
    // the binding refuses to hold; its message carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
