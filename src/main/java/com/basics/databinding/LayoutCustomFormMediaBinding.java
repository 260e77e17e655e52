/*
 * Wraps an inflated media-form layout so callers reach its grid and five text views through final
 * fields instead of repeated lookups. Either inflate overload loads the layout and hands its root
 * to bind. bind finds each child by id in a fixed order and builds the instance, and it can also
 * wrap a root inflated elsewhere. Once built, the instance only holds references and does no
 * further work.
 */
package com.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.basics.R;

/**
 * Binding for layout_custom_form_media: title, required mark, subtitle, the count shown against the total and the media grid.
 */
public final class LayoutCustomFormMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView tvHas;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private LayoutCustomFormMediaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photoRecyclerView, @NonNull TextView tvHas, @NonNull TextView tvStart, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.photoRecyclerView = photoRecyclerView;
    this.tvHas = tvHas;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomFormMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomFormMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater returns the layout's own root rather
    // than the parent, and that root is what bind must receive; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_custom_form_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomFormMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view, e.g. tv_subtitle when photoRecyclerView, tv_has and tv_start were found.
    missingId: {
      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = rootView.findViewById(id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_has;
      TextView tvHas = rootView.findViewById(id);
      if (tvHas == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new LayoutCustomFormMediaBinding((LinearLayout) rootView, photoRecyclerView, tvHas, tvStart, tvSubtitle, tvTitle, tvTotal);
    }
    // Turns the numeric id into its full resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
