/*
 * Binds the adapter_enterprise layout, whose LinearLayout root holds two LinearLayouts, fr and gr,
 * and six TextViews. inflate creates the tree and passes it to bind. bind finds each child by ID
 * in a fixed order and builds the binding only once all eight are found, so the public final
 * fields are never null on a returned instance.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/**
 * Instances come only from bind, which is reached directly or through either inflate overload. All
 * fields are assigned once in the private constructor.
 */
public final class AdapterEnterpriseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView card;

  @NonNull
  public final LinearLayout fr;

  @NonNull
  public final TextView frCard;

  @NonNull
  public final TextView frName;

  @NonNull
  public final LinearLayout gr;

  @NonNull
  public final TextView handle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private AdapterEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull TextView card,
      @NonNull LinearLayout fr, @NonNull TextView frCard, @NonNull TextView frName,
      @NonNull LinearLayout gr, @NonNull TextView handle, @NonNull TextView name,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.card = card;
    this.fr = fr;
    this.frCard = frCard;
    this.frName = frName;
    this.gr = gr;
    this.handle = handle;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without being attached, so it receives that parent's
    // layout parameters. It is attached afterwards only if attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_enterprise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEnterpriseBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is card, fr, fr_card, fr_name, gr, handle, name, number. Because id is set
    // before each lookup, the exception names the earliest missing ID; for example, a layout
    // missing both gr and number reports gr.
    missingId: {
      id = R.id.card;
      TextView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.fr;
      LinearLayout fr = ViewBindings.findChildViewById(rootView, id);
      if (fr == null) {
        break missingId;
      }

      id = R.id.fr_card;
      TextView frCard = ViewBindings.findChildViewById(rootView, id);
      if (frCard == null) {
        break missingId;
      }

      id = R.id.fr_name;
      TextView frName = ViewBindings.findChildViewById(rootView, id);
      if (frName == null) {
        break missingId;
      }

      id = R.id.gr;
      LinearLayout gr = ViewBindings.findChildViewById(rootView, id);
      if (gr == null) {
        break missingId;
      }

      id = R.id.handle;
      TextView handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A root of another type
      // throws ClassCastException here instead of the missing-view exception.
      return new AdapterEnterpriseBinding((LinearLayout) rootView, card, fr, frCard, frName, gr,
          handle, name, number);
    }
    // The resource name has the form package:id/entry, so the exception text identifies the view
    // ID that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
