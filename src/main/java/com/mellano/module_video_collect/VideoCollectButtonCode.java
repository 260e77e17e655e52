/*
 * Decides whether a video collect button with a given permission code should be shown, using a
 * button config list held in a global singleton. The first config entry whose power code matches
 * decides: a hasRight of "1" shows the button, any other value hides it. With no list, no code or
 * no match, the answer is true.
 */
package com.mellano.module_video_collect;

import android.widget.TextView;

import com.mellano.module_common.GlobalSingleton;
import com.mellano.module_common.entity.IndexConfigIcon;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.List;

public class VideoCollectButtonCode {

	public static final String ROUTE_LIST_AREA_SCREEN_CODE = "video:region:select";

	public static boolean isShowButton(String code) {
		return isShowButton(null, code);
	}

	public static boolean isShowButton(TextView textView, String code) {
		List<IndexConfigIcon> list = GlobalSingleton.getInstance().getVideoCollectBtnConfigList();
		LoggerUtils.log("视频采集配置：" + JsonAnalyzeUtils.fromObject2Json(list));
		if (CollectionUtils.listHasValue(list) && !StringUtils.isEmpty(code)) {
			for (IndexConfigIcon configIcon : list) {
				if (configIcon == null) {
					continue;
				}
				if (code.equals(configIcon.getPowerCode())) {
					boolean show = "1".equals(configIcon.getHasRight());
					// When the button is shown and the entry has a name, the given label takes
					// that name.
					if (textView != null && show && !StringUtils.isEmpty(configIcon.getName())) {
						textView.setText(configIcon.getName());
					}
					return show;
				}
			}
		}
		return true;
	}
}
