/*
 * Hosts a freehand signature view and returns what was drawn as a bitmap, scaled by
 * BitmapUtils.scaleBitmap with sizes 400 and 300. setDialogData creates the view and puts it in
 * flContainer. Reset clears it, and confirm accepts only when getIsAction reports true, showing a
 * "please sign first" hint otherwise.
 */
package com.mellano.module_survey_task.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mellano.module_survey_task.databinding.DialogSignatureBinding;
import com.peldavio.app.basics.utils.picture.bitmap.BitmapUtils;
import com.peldavio.app.dialog.widget.BaseDialog;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.dialog.widget.toast.ToastShow;
import com.peldavio.app.view.widget.view.CustomSignatureView;

/**
 * 签字窗口
 */
public class SignatureDialog extends BaseDialog {

    private final ISignatureCallback callback;

    public
    interface ISignatureCallback {

        default void onSure(Bitmap bitmap) {}

    }

    private
    DialogSignatureBinding binding;
    private
    CustomSignatureView signatureView;

    public SignatureDialog(Activity activity, ISignatureCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void setDialogContentView() {
        binding = DialogSignatureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowWidth(getWindow());
    }

    @Override
    protected void setDialogData(DialogConfig config) {

        // Without an activity reference no signature view is created; confirm and reset then do
        // nothing.
        if (mActivity == null) return;

        // A new view is added to the container on each call to this method.
        signatureView = new CustomSignatureView(mActivity.get());
        binding.flContainer.addView(signatureView);
        signatureView.requestFocus();

        binding.btnReset.setOnClickListener(v -> {
            if (signatureView != null) {
                signatureView.clear();
            }
        });

        binding.btnCancel.setOnClickListener(v -> dismissDialog());

        binding.btnConfirm.setOnClickListener(v -> {

            if (signatureView == null) return;
            if (signatureView.getIsAction()) {
                // The callback receives the scaled bitmap, and the dialog closes after it returns.
                Bitmap bitmap = BitmapUtils.scaleBitmap(signatureView.getCacheBitmap(), 400, 300);
                if (callback != null) callback.onSure(bitmap);
                dismissDialog();
            } else {
                ToastShow.info(v.getContext(), "请先签字");
            }
        });

    }

}
