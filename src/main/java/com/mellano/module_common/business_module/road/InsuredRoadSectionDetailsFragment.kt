/*
 * Shows the policy details of one insured road section, identified by its ldbm code. show stores
 * ldbm in the arguments and opens this fragment in the container activity under a fixed title.
 * initFragmentView reads ldbm back, and getData asks RoadRouteModel.getPolicyInfo for the policy.
 * It then copies the policy number, insured party, location and start and end dates into the
 * layout's input fields.
 */
package com.mellano.module_common.business_module.road

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mellano.module_common.R
import com.mellano.module_common.business_module.road.search_route.model.RoadRouteModel
import com.mellano.module_common.databinding.FragInsuranceRoadSectionDetailsBinding
import com.mellano.module_common.ui.BusinessFragment
import com.mellano.module_common.ui.activity.CommonContainFragActivity
import com.peldavio.app.basics.utils.app.AppUtils

class InsuredRoadSectionDetailsFragment : BusinessFragment() {
    companion object {
        fun show(con: Context, ldbm: String) {
            val s = AppUtils.getClassPack(Companion::class.java)
                .plus(".InsuredRoadSectionDetailsFragment")
            val bundle = Bundle()
            bundle.putString("ldbm", ldbm)
            CommonContainFragActivity.show(con, s, "参保路段详情", bundle)
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.frag_insurance_road_section_details
    }

    private lateinit var binding: FragInsuranceRoadSectionDetailsBinding
    private val model = RoadRouteModel()

    override fun initFragmentView(view: View?, savedInstanceState: Bundle?) {
        binding = view?.let { FragInsuranceRoadSectionDetailsBinding.bind(it) }!!
        val bundle = requireArguments()
        val ldbm = bundle.getString("ldbm")

        // A missing ldbm is sent as an empty string instead of stopping the request.
        getData(ldbm ?: "")
    }

    private fun getData(ldbm: String) {
        model.getPolicyInfo(ldbm) { section, s ->
            if (section != null) {
                binding.no.setInputText(section.policyNo)
                binding.people.setInputText(section.insurant)
                binding.address.setInputText(section.targetLocation)

                binding.startData.setInputText(section.startDate)
                binding.endData.setInputText(section.endDate)
            }
        }
    }

}
