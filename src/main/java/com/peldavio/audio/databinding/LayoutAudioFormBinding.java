/*
 * Gives typed access to the views of layout_audio_form. inflate inflates the layout and hands its
 * root to bind, which finds five views by id in a set order and fails on the first absent one with
 * a NullPointerException carrying that id's resource name.
 */
package com.peldavio.audio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peldavio.audio.R;

/**
 * Binding for layout_audio_form: title with its required mark, the record button and the list of recordings (layout_2).
 */
public final class LayoutAudioFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  private LayoutAudioFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout_2, @NonNull RecyclerView recyclerView, @NonNull TextView tvRecord, @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.recyclerView = recyclerView;
    this.tvRecord = tvRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only shapes the root's layout params, and
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioFormBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor, and id then names the view that was not
    // found.
    missingId: {
      id = R.id.layout_2;
      LinearLayout layout_2 = rootView.findViewById(id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws
      // ClassCastException.
      return new LayoutAudioFormBinding((LinearLayout) rootView, layout_2, recyclerView, tvRecord, tvStart, tvTitle);
    }
    // Resolves the numeric id to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
