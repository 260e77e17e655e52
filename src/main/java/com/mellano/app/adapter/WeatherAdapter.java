/*
 * Renders weather warning entries, one row per Weather object, each with a severity badge, a
 * colored title strip, a time and a body text. The severity name picks the title color and the
 * strip drawable. Any other value falls back to the colors the row layout was inflated with, which
 * each ViewHolder saves when it is built. Rows are recycled, so every bind of a non-null entry
 * sets the badge, colors and texts explicitly rather than relying on what the holder showed
 * before. The list is replaced as a whole through updateList.
 */
package com.mellano.app.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mellano.insurance.R;
import com.mellano.module_common.entity.Weather;
import com.peldavio.app.basics.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 预警列表适配器
 */
public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.ViewHolder> {

	/**
	 * Created once from the activity and reused to inflate every row.
	 */
	private final LayoutInflater mInflater;
	//数据
	private List<Weather> mList;

	public WeatherAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
		this.mList = new ArrayList<>();
	}

	//创建一个ViewHolder返回，RecyclerView会为我们进行缓存
	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_weather, parent, false); // 导入布局
		ViewHolder holder = new ViewHolder(view); // 实例化viewholder
		return holder;// 返回viewholder
	}

	//为每个条目上的控件赋值
	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
		final Weather weather = mList.get(position);
		if (weather == null) {
			return;
		}
		int severityColorIcon = weather.getSeverityColorIcon();
		// -1 means no badge, and the badge is then hidden with GONE so it takes no space. Any
		// other value is applied as the badge's background resource.
		if (severityColorIcon != -1) {
			holder.imageView.setVisibility(View.VISIBLE);
			holder.imageView.setBackgroundResource(severityColorIcon);
		} else {
			holder.imageView.setVisibility(View.GONE);
		}

		// Matching is exact and case-sensitive against these four names. Any other value restores
		// the layout's original text color and background.
		if ("Blue".equals(weather.getSeverityColor())) {
			// For example, a "Yellow" warning gets text color #EBB507 and the yellow strip
			// drawable. Each branch sets both the color and the strip, so a recycled row never
			// mixes the colors of two severities.
			holder.textView.setTextColor(Color.parseColor("#3366FF"));
			holder.layout.setBackgroundResource(R.drawable.shape_weather_top_blue);
		} else if ("Yellow".equals(weather.getSeverityColor())) {
			holder.textView.setTextColor(Color.parseColor("#EBB507"));
			holder.layout.setBackgroundResource(R.drawable.shape_weather_top_yellow);
		} else if ("Orange".equals(weather.getSeverityColor())) {
			holder.textView.setTextColor(Color.parseColor("#FF8000"));
			holder.layout.setBackgroundResource(R.drawable.shape_weather_top_orange);
		} else if ("Red".equals(weather.getSeverityColor())) {
			holder.textView.setTextColor(Color.parseColor("#FF3E3E"));
			holder.layout.setBackgroundResource(R.drawable.shape_weather_top_red);
		} else {
			// The saved ColorStateList and Drawable undo any severity coloring that a recycled
			// holder got from an earlier row.
			holder.textView.setTextColor(holder.defaultTextColors);
			holder.layout.setBackground(holder.defaultBackground);
		}
		holder.textView.setText(weather.getTitle());

		holder.timeTextView.setText(StringUtils.replaceNullBlank(weather.getTimeString()));
		holder.contentTextView.setText(StringUtils.replaceNullBlank(weather.getText()));

	}

	@Override
	public int getItemCount() { // 条目数量
		return mList.size();
	}

	/**
	 * 更新列表
	 *
	 * @param list 新的列表
	 */
	public void updateList(List<Weather> list) {
		// Keeps the caller's list itself, so it must be non-null. notifyDataSetChanged then
		// rebinds every visible row.
		this.mList = list;
		notifyDataSetChanged();
	}

	// 自定义的ViewHolder，持有每个Item的的所有界面元素
	static class ViewHolder extends RecyclerView.ViewHolder {
		private final ImageView imageView;
		private final TextView textView;
		private final RelativeLayout layout;
		private final TextView timeTextView;
		private final TextView contentTextView;
		private final ColorStateList defaultTextColors;
		private final Drawable defaultBackground;

		public ViewHolder(View view) {
			super(view);
			layout = view.findViewById(R.id.type_layout);  // 布局
			imageView = view.findViewById(R.id.type_iv);  // 类型icon
			textView = view.findViewById(R.id.type_tv); // 类型
			timeTextView = view.findViewById(R.id.time_tv); // 时间
			contentTextView = view.findViewById(R.id.content_tv); // 内容
			// Read right after inflation, before any bind recolors the views, so these hold the
			// layout's own defaults for the fallback branch.
			defaultTextColors = textView.getTextColors();
			defaultBackground = layout.getBackground();
		}
	}

}
