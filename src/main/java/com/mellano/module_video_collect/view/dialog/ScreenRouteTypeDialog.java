/*
 * Single-choice dialog over a list of strings parsed from the JSON in the config's object, which
 * pre-selects the entry equal to the config's content. Taps in the adapter update the position
 * field. The right button closes the dialog and passes the chosen string to the callback, while
 * the left button and the close icon only dismiss. The position field is the one piece of state
 * linking the preselection, the taps and the confirm check.
 */
package com.mellano.module_video_collect.view.dialog;

import android.app.Activity;
import android.view.View;

import com.mellano.module_video_collect.adapter.ScreenRouteAdapter;
import com.mellano.module_video_collect.databinding.DialogScreenRouteBinding;
import com.peldavio.app.basics.utils.collection.CollectionUtils;
import com.peldavio.app.basics.utils.string.StringUtils;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view_group.bottom.CustomBottomDialog;
import com.peldavio.app.view.widget.view_group.top.CustomTopLayout;
import com.garbelix.analyze.JsonAnalyzeUtils;

import java.util.List;

public class ScreenRouteTypeDialog extends BaseDialog {

    private DialogScreenRouteBinding binding;
    private final IScreenRouteTypeCallback callback;
    private List<String> list;
    private ScreenRouteAdapter adapter;
    /**
     * Index of the chosen entry in list, or -1 for none.
     */
    private int position = -1;

    public ScreenRouteTypeDialog(Activity activity, IScreenRouteTypeCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void setDialogContentView() {
        binding = DialogScreenRouteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowWidth(getWindow());
    }

    @Override
    protected void setDialogData(DialogConfig config) {
        binding.top.setCallback(new CustomTopLayout.ICustomTopCallback() {
            @Override
            public void onClose() {
                dismiss();
            }
        });
        binding.top.updateTitle(config.title);

        binding.tvToast.setText(config.toast);
        binding.tvToast.setVisibility(StringUtils.isEmpty(config.toast) ? View.GONE : View.VISIBLE);

        binding.bottom.updateLeftValue(config.cancel);
        binding.bottom.updateRightValue(config.sure);
        binding.bottom.setCallback(new CustomBottomDialog.ICustomBottomCallback() {
            @Override
            public void onLeftClick() {
                dismissDialog();
            }

            @Override
            public void onRightClick() {
                // With list [A, B] and position 1, the callback gets B; when canOperations rejects
                // the index, a toast asks for a choice instead.
                if(CollectionUtils.canOperations(list, position)) {
                    dismissDialog();
                    if(callback != null) callback.onSure(list.get(position));
                } else {
                    ToastShow.info(mActivity, "请选择分类");
                }
            }
        });

        // config.object is cast to String, so any other type there throws ClassCastException.
        list = JsonAnalyzeUtils.fromJson2List((String) config.object, String.class);
        // Must follow parsing, since getPosition searches the freshly parsed list.
        position = getPosition(config);
        adapter = new ScreenRouteAdapter((view, data, position) -> {
            // The lambda's position parameter shadows the field, so this.position is what records
            // the choice. adapter is null-checked because the field is assigned only after the
            // lambda is created.
            if(adapter != null && CollectionUtils.canOperations(list, position)) {
                this.position = position;
                adapter.updatePosition(position);
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(list, position);
    }

    private int getPosition(DialogConfig config) {
        int position = -1;
        if(CollectionUtils.listHasValue(list) && config != null && !StringUtils.isEmpty(config.content)) {
            // indexOf gives -1 when content isn't in the list, and the first index when it appears
            // more than once.
            position = list.indexOf(config.content);
        }
        return position;
    }


    public interface IScreenRouteTypeCallback {

        default void onSure(String text){}

    }
}
