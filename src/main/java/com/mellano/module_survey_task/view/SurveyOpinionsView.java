/*
 * A form block for survey opinions: a company opinion line, a personal opinion text and two
 * signature images, all backed by a VSurveyOpinions model. initView pushes the model into the
 * views and installs listeners; it runs on every setOpinions and on every attach. Text watchers
 * and sync copy the edited text back into the model, and sync also runs on detach. Tapping the
 * company line opens SurveyOpinionDialog, whose result is kept in fields to prefill the next
 * opening and also stored in the model as a new VCompanyOpinions. Tapping a signature opens
 * SignatureDialog and saves the drawn bitmap to the model's file path.
 */
package com.mellano.module_survey_task.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mellano.module_common.ui.BaseActivity;
import com.mellano.module_survey_task.R;
import com.mellano.module_survey_task.SurveyTaskUtil;
import com.mellano.module_survey_task.databinding.LayoutSurveyOpinionsBinding;
import com.mellano.module_survey_task.entity.VCompanyOpinions;
import com.mellano.module_survey_task.entity.VSurveyOpinions;
import com.mellano.module_survey_task.view.dialog.SignatureDialog;
import com.mellano.module_survey_task.view.dialog.SurveyOpinionDialog;
import com.peldavio.app.basics.utils.file.FileUtils;
import com.peldavio.app.basics.utils.log.LoggerUtils;
import com.peldavio.app.basics.utils.picture.bitmap.BitmapUtils;
import com.peldavio.app.basics.utils.picture.show.ImageLoaderManager;
import com.peldavio.app.basics.utils.time.AntiShakeUtils;
import com.peldavio.app.dialog.widget.DialogConfig;
import com.peldavio.app.view.widget.view.edittext.EditTextTextWatcher;
import com.garbelix.analyze.JsonAnalyzeUtils;

/**
 * 查勘意见输入框
 */
public class SurveyOpinionsView extends FrameLayout {

    private final Context context;
    private final LayoutSurveyOpinionsBinding binding;
    /**
     * Starts as an empty model so that attaching before setOpinions does not hit a null model.
     */
    private VSurveyOpinions opinions = new VSurveyOpinions();

    private SurveyOpinionDialog dialog;

    /**
     * The last values confirmed in the opinion dialog, used only to prefill it; they start null
     * and are not read from the model.
     */
    private String behalf;
    private String surveyor;
    private String year;
    private String month;
    private String day;
    private String company;

    public SurveyOpinionsView(Context context) {
        this(context, null);
    }

    public SurveyOpinionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurveyOpinionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_survey_opinions, this, true);
        binding = LayoutSurveyOpinionsBinding.bind(((ViewGroup) view).getChildAt(0));
    }

    /**
     * addTextChangedListener appends rather than replaces, so each run adds another pair of
     * watchers; because the lambdas read the opinions field, they all write into whichever model
     * is current.
     */
    private void initView() {
        final VCompanyOpinions vCompanyOpinions = opinions.getCompanyOpinions();
        // Company text is rendered only when the model holds a VCompanyOpinions; otherwise the
        // view keeps its existing text.
        if (vCompanyOpinions != null) {
            SurveyTaskUtil.setInsuranceCompanyOpinionValue(binding.tvCompanyOpinions,
                    vCompanyOpinions.getCompany(), vCompanyOpinions.getSurveyor(),
                    vCompanyOpinions.getBehalf(), vCompanyOpinions.getYear(), vCompanyOpinions.getMonth(),
                    vCompanyOpinions.getDay());
        }
        LoggerUtils.log("查勘意见 初始化 vCompanyOpinions：" + JsonAnalyzeUtils.fromObject2Json(vCompanyOpinions));

        // On the first run these watchers are added after the company text is rendered, so that
        // rendering reaches the model only through a later watcher or sync.
        binding.tvCompanyOpinions.addTextChangedListener(new EditTextTextWatcher(text -> opinions.setCompanyOpinionsText(text)));
        binding.etPersonOpinions.addTextChangedListener(new EditTextTextWatcher(text -> opinions.setPersonOpinions(text)));

        binding.tvCompanyOpinions.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            showDialog();
        });

        final String companySignFilepath = opinions.getCompanySignFilepath();
        // The stored signature is loaded only if a file exists at the model's path; otherwise the
        // image view is left as it is.
        if (FileUtils.isFileExists(companySignFilepath)) {
            ImageLoaderManager.with(context)
                    .load(companySignFilepath)
                    .into(binding.ivCompanySign);
        }

        binding.ivCompanySign.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            // SignatureDialog needs an Activity, so taps are ignored when the view's context is
            // not one.
            if (context instanceof Activity) {
                final SignatureDialog signatureDialog = new SignatureDialog((Activity) context, new SignatureDialog.ISignatureCallback() {

                    @Override
                    public void onSure(Bitmap bitmap) {
                        // The preview changes only if the bitmap was saved, so the image shown
                        // matches the file at the model's path.
                        if (BitmapUtils.saveBitmap(bitmap, opinions.getCompanySignFilepath())) {
                            binding.ivCompanySign.setImageBitmap(bitmap);
                        }
                    }
                });
                signatureDialog.showDialog(new DialogConfig.Builder().build());
            }
        });

        // Setting the text here goes through the watcher installed above, so the model receives
        // back the same value.
        binding.etPersonOpinions.setText(opinions.getPersonOpinions());
        final String personSignFilepath = opinions.getPersonSignFilepath();
        if (FileUtils.isFileExists(personSignFilepath)) {
            ImageLoaderManager.with(context)
                    .load(personSignFilepath)
                    .into(binding.ivPersonSign);
        }

        binding.ivPersonSign.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }
            if (context instanceof Activity) {
                final SignatureDialog signatureDialog = new SignatureDialog((Activity) context, new SignatureDialog.ISignatureCallback() {

                    @Override
                    public void onSure(Bitmap bitmap) {
                        if (BitmapUtils.saveBitmap(bitmap, opinions.getPersonSignFilepath())) {
                            binding.ivPersonSign.setImageBitmap(bitmap);
                        }
                    }
                });
                signatureDialog.showDialog(new DialogConfig.Builder().build());
            }
        });
    }

    /**
     * Replaces the model and re-renders at once, even if the view is not attached; attaching later
     * renders it again.
     */
    public void setOpinions(VSurveyOpinions opinions) {
        this.opinions = opinions;
        initView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Copies the final text into the model when the view leaves the window, so getOpinions
        // after removal reflects the last edits.
        sync();
    }

    /**
     * Validation is entirely the model's; call sync first if the latest on-screen text must be
     * included.
     */
    public String checkParams() {
        return opinions.checkParams();
    }

    /**
     * Company opinion is stored as the displayed string, separate from the structured
     * VCompanyOpinions set by the dialog.
     */
    public void sync() {
        final String companyOpinion = binding.tvCompanyOpinions.getText().toString();
        opinions.setCompanyOpinionsText(companyOpinion);
        final String personOpinion = binding.etPersonOpinions.getText().toString();
        opinions.setPersonOpinions(personOpinion);
    }

    public VSurveyOpinions getOpinions() {
        return opinions;
    }

    public void showDialog() {
        // Requires the view's context to be a BaseActivity; the cast throws for any other context,
        // and the null check only covers a null one.
        final BaseActivity activity = (BaseActivity) getContext();
        if (activity == null) {
            return;
        }
        // A new dialog is created only when none is showing, so repeated taps cannot open a second
        // one.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SurveyOpinionDialog(activity);
            dialog.setDialogCallback((behalf, surveyor, year, month, day, company) -> {
                this.behalf = behalf;
                this.surveyor = surveyor;
                this.year = year;
                this.month = month;
                this.day = day;
                this.company = company;

                // Each confirmation builds a new VCompanyOpinions that replaces the model's, then
                // renders it into the company line.
                VCompanyOpinions vCompanyOpinions = new VCompanyOpinions();
                vCompanyOpinions.setCompany(company);
                vCompanyOpinions.setSurveyor(surveyor);
                vCompanyOpinions.setBehalf(behalf);
                vCompanyOpinions.setYear(year);
                vCompanyOpinions.setMonth(month);
                vCompanyOpinions.setDay(day);

                opinions.setCompanyOpinions(vCompanyOpinions);

                SurveyTaskUtil.setInsuranceCompanyOpinionValue(binding.tvCompanyOpinions, company, surveyor, behalf, year,
                        month, day);
            });
            // Prefilled with the last confirmed values, all null until the dialog has been
            // confirmed once.
            dialog.showDialog(this.behalf, this.surveyor, this.year, this.month, this.day, this.company);
        }
    }
}
