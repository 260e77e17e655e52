/*
 * Opens a PDF from a URL inside the shared container activity and hands it to the layout's
 * pdfViewer. Callers go through show, which stores the URL in the arguments bundle under "url".
 * initFragmentView reads it back and sets the viewer's data source. onDestroyView releases the
 * viewer once the view is gone.
 */
package com.mellano.module_common.business_module.preview_pdf

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.databinding.FragPreviewPdfBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils
import com.peldavio.app.basics.utils.log.LoggerUtils

/**
 * PDF预览
 */

class PreviewPdfFragment : BusinessFragment() {

    companion object {
        fun show(con: Context, title: String, url: String) {
            // The container activity receives the fragment as a name string, built from
            // AppUtils.getClassPack of the companion class with ".PreviewPdfFragment" appended.
            val s = AppUtils.getClassPack(Companion::class.java)
                .plus(".PreviewPdfFragment")
            val bundle = Bundle()
            bundle.putString("url", url)
            CommonContainFragActivity.show(con, s, title, bundle)
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_preview_pdf
    }

    private lateinit var binding: FragPreviewPdfBinding

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragPreviewPdfBinding.bind(it) }!!

        // Because of the non-null assertion, opening this fragment without a "url" argument throws
        // instead of showing an empty viewer.
        val url = requireArguments().getString("url")!!
        LoggerUtils.log("PDF文件 url：$url")

        binding.pdfViewer.setDataSource(mContext, url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.pdfViewer.release()
    }
}
