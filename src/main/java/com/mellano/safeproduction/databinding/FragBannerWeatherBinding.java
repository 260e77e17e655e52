/*
 * Binds the weather banner layout to eight typed child views: text fields for humidity, rain,
 * temperature, visibility, weather and wind, a CustomTextView warning, and a LinearLayout
 * container. Callers inflate through either inflate method or hand an existing view to bind, the
 * only place instances are built. bind looks up the IDs in a fixed order and throws a
 * NullPointerException naming the first one absent. Any returned binding therefore has every field
 * set on a RelativeLayout root.
 */
package com.mellano.safeproduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mellano.safeproduction.R;
import com.peldavio.app.view.widget.view.CustomTextView;

public final class FragBannerWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView rain;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView visibility;

  @NonNull
  public final CustomTextView warning;

  @NonNull
  public final TextView weather;

  @NonNull
  public final LinearLayout weatherLayout;

  @NonNull
  public final TextView wind;

  /**
   * Private, so the only route to a binding is bind, once all eight lookups have passed.
   */
  private FragBannerWeatherBinding(@NonNull RelativeLayout rootView, @NonNull TextView humidity,
      @NonNull TextView rain, @NonNull TextView temperature, @NonNull TextView visibility,
      @NonNull CustomTextView warning, @NonNull TextView weather,
      @NonNull LinearLayout weatherLayout, @NonNull TextView wind) {
    this.rootView = rootView;
    this.humidity = humidity;
    this.rain = rain;
    this.temperature = temperature;
    this.visibility = visibility;
    this.warning = warning;
    this.weather = weather;
    this.weatherLayout = weatherLayout;
    this.wind = wind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBannerWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from the layout file and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBannerWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only yields LayoutParams; attachToRoot is false so the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.frag_banner_weather, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBannerWeatherBinding bind(@NonNull View rootView) {
    int id;
    // The block is left on the first missing view; id then still holds that view's ID.
    missingId: {
      id = R.id.humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.rain;
      TextView rain = rootView.findViewById(id);
      if (rain == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.visibility;
      TextView visibility = rootView.findViewById(id);
      if (visibility == null) {
        break missingId;
      }

      // warning must be a CustomTextView, unlike its TextView siblings; a view of another class
      // under this ID makes the assignment throw ClassCastException.
      id = R.id.warning;
      CustomTextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      // weather_layout is found by its own ID and checked like the other views; the text views
      // found before it are located from the root, whether or not they sit inside this container.
      id = R.id.weather_layout;
      LinearLayout weatherLayout = rootView.findViewById(id);
      if (weatherLayout == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = rootView.findViewById(id);
      if (wind == null) {
        break missingId;
      }

      // Reached only once all eight views are found; the root must be a RelativeLayout for the
      // cast to succeed.
      return new FragBannerWeatherBinding((RelativeLayout) rootView, humidity, rain, temperature,
          visibility, warning, weather, weatherLayout, wind);
    }
    // For example, with wind missing, the seven lookups before it pass, id is R.id.wind when the
    // block is left, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
