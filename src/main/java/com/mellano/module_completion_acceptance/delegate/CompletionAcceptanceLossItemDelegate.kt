/*
 * Binds one completion-acceptance loss item to an edit form, lets the user pick the loss item,
 * point, route and quantity method and manage repair photos, then rebuilds the item for submit.
 * initView must run first because it creates formDelegate, routeManager, lossItemDelegate and
 * pointWheel, which every picker and getter relies on. getPoint and echoLossItem then load remote
 * data through the model and fill the same widgets. Picker callbacks write into lossItem at once,
 * while the type, stake, quantity and remark fields are copied back only in
 * getCompletionAcceptanceLossItem. actionIng is true while a request or image delete is pending,
 * and the getter returns null during that time.
 */
package com.mellano.module_completion_acceptance.delegate

import android.app.Activity
import android.graphics.Color
import android.view.View

import com.mellano.module_common.business_module.loss_item.LossItemUtils
import com.mellano.module_common.business_module.loss_item.delegate.LossItemSelectDelegate
import com.mellano.module_common.business_module.loss_item.entity.EchoLossItemType
import com.mellano.module_common.business_module.loss_item.entity.LossItem
import com.mellano.module_common.business_module.road.search_route.SearchRouteManager
import com.mellano.module_common.business_module.road.search_route.entity.SearchRouteInfo
import com.mellano.module_common.entity.MImageInfo
import com.mellano.module_common.widget.CommonInputMedia
import com.mellano.module_completion_acceptance.databinding.FragCompletionAcceptanceAddBinding
import com.mellano.module_completion_acceptance.entity.CompletionAcceptanceLossItem
import com.mellano.module_completion_acceptance.entity.CompletionAcceptancePoint
import com.mellano.module_completion_acceptance.model.CompletionAcceptanceModel
import com.mellano.module_completion_acceptance.ui.loss_item.CompletionAcceptanceDetailsFragment
import com.peldavio.app.basics.utils.collection.CollectionUtils
import com.peldavio.app.basics.utils.log.LoggerUtils
import com.peldavio.app.basics.utils.string.StringUtils
import com.peldavio.app.basics.utils.time.AntiShakeUtils
import com.peldavio.app.dialog.widget.DialogConfig
import com.peldavio.app.dialog.widget.api.IDialogCallback
import com.peldavio.app.dialog.widget.loading.LoadingDialog
import com.peldavio.app.dialog.widget.toast.ToastDialog
import com.peldavio.app.dialog.widget.toast.ToastShow
import com.peldavio.app.view.widget.view_group.form.delegate.CustomFormDelegate
import com.peldavio.app.wheel.widget.imp.SingleWheel
import com.peldavio.app.wheel.widget.imp.base.BasePopupWindow
import com.peldavio.app.wheel.widget.imp.entity.WheelEntity
import com.garbelix.analyze.JsonAnalyzeUtils

import java.util.LinkedList

/**
 * editor is the single switch for both form field enablement and whether the photo widget allows
 * adding and deleting.
 */
class CompletionAcceptanceLossItemDelegate(
    private val act: Activity,
    private var binding: FragCompletionAcceptanceAddBinding,
    private var editor: Boolean,
    private val model: CompletionAcceptanceModel
) {
    private val tag = "CompletionAcceptanceLossItemDelegate"
    /**
     * One lazily created loading dialog is shared by getPoint, echoLossItem and image deletion.
     */
    private val loadingDialog by lazy { LoadingDialog(act) }
    private var formDelegate: CustomFormDelegate? = null
    private var lossItemDelegate: LossItemSelectDelegate? = null
    private var routeManager: SearchRouteManager? = null
    private var pointWheel: SingleWheel? = null
    /**
     * The item being edited; initView and echoLossItem replace it, and the point, route, item and
     * quantity callbacks mutate it in place.
     */
    private var lossItem = CompletionAcceptanceLossItem()
    /**
     * Quantity-method state passed into the method dialog as its object, so the dialog opens
     * prefilled with the last chosen method and dimensions.
     */
    private var lossItemUiType = LossItem()
    private var actionIng = false
    /**
     * Holds both already uploaded remote photos and newly added local ones; this list, not the
     * widget, is what gets serialized on submit.
     */
    private var repairImgList: MutableList<MImageInfo>? = mutableListOf()
    /**
     * Filled by getPoint; each entry shows the point's routeInfo and carries the
     * CompletionAcceptancePoint as its payload.
     */
    private val pointList = arrayListOf<WheelEntity>()
    /**
     * Label of the currently chosen point, used as the wheel's preselection; picking the same
     * label again is ignored.
     */
    private var point = ""

    fun initView(item: CompletionAcceptanceLossItem) {
        this.lossItem = item
        formDelegate = CustomFormDelegate(
            binding.type, binding.item, binding.point, binding.route, binding.zh,
            binding.repair, binding.remark
        )
        formDelegate?.setFormEnable(editor)

        routeManager = SearchRouteManager(act)

        echoType(item)

        binding.item.setInputText(LossItemUtils.getTitle(item.fatherProject, item.project))
        // The loss item can only be changed on items marked as newly added.
        binding.item.setEnabled(item.isNewAdd)
        binding.item.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            selectItem()
        }
        binding.item.setSelectRightClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setSelectRightClickListener
            }
            // Reads the lossItem field rather than the item argument, so after echoLossItem
            // replaces it the details page opens for the loaded item.
            CompletionAcceptanceDetailsFragment.show(act, lossItem.id, lossItem.lookLossItemTitle)
        }
        // The select delegate starts from the item's current father project and project.
        lossItemDelegate = LossItemSelectDelegate(act, item.fatherProject, item.project)

        binding.route.setInputText(item.routeInfo)
        binding.route.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            selectRoute(binding.layout)
        }
        binding.zh.setInputText(item.zh)

        pointWheel = SingleWheel(act)
        pointWheel?.setWheelViewBaseData("选择出险点")
        binding.point.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) {
                return@setOnClickListener
            }
            selectPoint()
        }

        binding.repair.setInputText(item.repairQuantity)
        binding.repair.setSubtitle(item.unit)
        binding.repair.setRightImageView(LossItemUtils.getResIdByUiType(item.uiType))
        binding.repair.setRightTextView(LossItemUtils.getTextByUiType(item.uiType))
        binding.repair.setInputRightClickListener {
            selectUiType()
        }
        // Typing a quantity by hand resets lossItemUiType to empty values, so the method dialog
        // next opens blank; lossItem's own uiType and dimensions are left as they were.
        binding.repair.setOnTextChangedListener {
            updateUiType(null)
        }

        // Starts the photo widget with no images but installs the add and delete callbacks.
        updateImgData(arrayListOf())
    }

    private fun selectItem() {
        lossItemDelegate?.selectLossItem(binding.root,
            object : LossItemSelectDelegate.Callback {
                override fun onSuccess(first: String?, second: String?, entity: EchoLossItemType?, position: Int) {
                    // With no entity only the title text changes; project, unit and subtitle keep
                    // their old values.
                    entity?.let {
                        lossItem.fatherProject = it.fatherProject
                        lossItem.project = it.project
                        lossItem.unit = it.unit
                        binding.repair.setSubtitle(it.unit)
                    }
                    binding.item.setInputText(LossItemUtils.getTitle(first, second))
                }
            }
        )
    }

    private fun selectPoint() {
        if (CollectionUtils.listHasValue(pointList)) {
            pointWheel?.let {
                it.setWheelViewData(pointList, point,
                    object : BasePopupWindow.IWheelCallBack {
                        override fun onSingleSuccess(value: String, obj: Any) {
                            // An empty label or the already chosen one leaves the item untouched.
                            if (!StringUtils.isEmpty(value) && value != point) {
                                point = value
                                // The cast holds because getPoint builds every wheel entry with a
                                // CompletionAcceptancePoint as payload.
                                val entity = obj as CompletionAcceptancePoint
                                lossItem.locationId = entity.locationId
                                lossItem.wd = entity.wd
                                lossItem.jd = entity.jd
                                lossItem.routeName = entity.routeName
                                lossItem.routeCode = entity.routeCode
                                lossItem.sectionCode = entity.sectionCode
                                binding.point.setInputText(value)
                                binding.route.setInputText(entity.routeInfo)
                                binding.zh.setInputText(entity.zh)
                            }
                        }
                    }
                )
                pointWheel?.showPopupWindow(binding.root)
                return
            }
        }
        // Reached when pointList is empty or pointWheel has not been created.
        ToastShow.info(act, "出险点暂无数据")
    }

    private fun selectUiType() {
        // Does nothing until initView has created the select delegate.
        lossItemDelegate ?: return
        val dialogConfig = DialogConfig.Builder()
            .setTitle("损失量核定方式")
            .setCancel("取消")
            .setSure("确定")
            .setObject(lossItemUiType)
            .setCanEditor(editor)
            .build()
        lossItemDelegate?.showUiTypeDialog(dialogConfig,
            object : LossItemSelectDelegate.Callback {
                override fun onUiType(uiType: LossItem?) {
                    uiType ?: return
                    lossItemUiType = uiType
                    lossItem.uiType = uiType.uiType
                    lossItem.length = uiType.length
                    lossItem.width = uiType.width
                    lossItem.height = uiType.height
                    // The dialog's checked quantity becomes the item's repair quantity and is
                    // shown in the repair field.
                    lossItem.repairQuantity = uiType.checkSsl

                    binding.repair.setInputText(uiType.checkSsl)
                    updateSslSelectImageView(uiType)
                }
            }
        )
    }

    private fun selectRoute(view: View) {
        routeManager?.showRoutePopupWindow(view,
            object : SearchRouteManager.ISearchRouteCallback {
                override fun onListRoute(routeInfo: SearchRouteInfo?) {
                    routeInfo?.let {
                        lossItem.routeName = it.routeName
                        lossItem.routeCode = it.routeCode
                        // The route's ldbm value is stored as the section code.
                        lossItem.sectionCode = it.ldbm
                        binding.route.setInputText(it.info)
                    }
                    // Logs even when routeInfo is null, in which case the item is not changed.
                    LoggerUtils.logD(tag,"选择路线 routeInfo:${JsonAnalyzeUtils.fromObject2Json(routeInfo)}")
                }
            }
        )
    }

    fun getPoint() {
        actionIng = true
        loadingDialog.showDialog()
        // Page 1 with size 99999 asks for all points in a single page.
        model.getPointList(lossItem.verificationId, "", 1, 99999) { data, _ ->
            actionIng = false
            loadingDialog.disDialog()
            if (data != null && CollectionUtils.listHasValue(data.list)) {
                var i = 0
                data.list.forEach {
                    // Inserting at a rising index keeps server order and places new entries before
                    // any already in the list, e.g. existing [A] plus data [x, y] gives [x, y, A].
                    pointList.add(i, WheelEntity(it.routeInfo, it))
                    i++
                }
                binding.point.visibility = View.VISIBLE
            } else {
                binding.point.visibility = View.GONE
                // With no points the field is hidden and dropped from formDelegate, so it no
                // longer takes part in form handling.
                formDelegate?.removeForm(binding.point)
            }
            LoggerUtils.logD(tag, "出险点 data：${JsonAnalyzeUtils.fromObject2Json(data)}")
        }
    }

    fun echoLossItem(lossItemId: String, caseNo: String, verificationName: String) {
        actionIng = true
        loadingDialog.showDialog()
        model.echoLossItem(lossItemId) { data, _ ->
            actionIng = false
            loadingDialog.disDialog()

            // A null response still yields a blank item carrying the given case number and
            // verification name.
            val item = data ?: CompletionAcceptanceLossItem()
            item.caseNo = caseNo
            item.verificationName = verificationName
            this.lossItem = item
            // Seeds the quantity-method dialog state from the loaded item.
            updateUiType(item)
            // A loaded item has a fixed location, so the point picker is hidden and the route is
            // disabled and removed from the form.
            binding.point.visibility = View.GONE
            formDelegate?.removeForm(binding.point)

            binding.route.setEnabled(false)
            formDelegate?.removeForm(binding.route)

            echoType(item)
            binding.item.setInputText(LossItemUtils.getTitle(item.fatherProject, item.project))
            binding.item.setSelectTypeRight(item.lookLossItemTitle, Color.parseColor("#0486FE"))
            binding.route.setInputText(item.routeInfo)
            binding.zh.setInputText(item.zh)
            binding.repair.setInputText(item.repairQuantity)
            binding.repair.setSubtitle(item.unit)
            binding.remark.setInputText(item.remarks)

            // Loaded fileVos are shown and also appended to repairImgList as remote entries.
            updateImgData(item.fileVos)
            LoggerUtils.logD(tag, "回显损失项 data：${JsonAnalyzeUtils.fromObject2Json(data)}")
        }
    }

    private fun echoType(lossItem: CompletionAcceptanceLossItem) {
        // "1" selects index 1; any other value, including an empty one, selects index 0.
        val index = if ("1" == lossItem.repairType) 1 else 0
        binding.type.setSelector(index)
    }

    private fun updateImgData(list: List<MImageInfo>?) {
        // Only file paths go to the widget; the full MImageInfo entries stay in repairImgList.
        val data: MutableList<String> = LinkedList()
        list?.let {
            if (CollectionUtils.listHasValue(it)) {
                for (entity in it) {
                    val filePath = entity.filePath
                    data.add(filePath)
                    repairImgList?.add(entity)
                }
            }
        }

        binding.photoList.setContinuousImg(true)
        binding.photoList.setActionUploadImg(true)
        binding.photoList.setData(data, editor)
        binding.photoList.setCallback(object : CommonInputMedia.Callback {
            override fun onFileAdd(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val imgEntity = MImageInfo()
                imgEntity.filePath = filepath
                // Local files get an MImageInfo with only a path, so they have no id for server
                // deletion.
                repairImgList?.add(imgEntity)
            }

            override fun onFileDelete(mediaType: CommonInputMedia.MediaType, filepath: String) {
                val imgEntity = MImageInfo()
                imgEntity.filePath = filepath
                if (!StringUtils.isEmpty(filepath)) {
                    // Only already uploaded (remote) photos need to be deleted on the server
                    if (filepath.startsWith("http")) {
                        val index = repairImgList?.indexOf(imgEntity)
                        // indexOf gives -1 when no entry matches, so the index is checked with
                        // canOperations before get.
                        if (index != null && CollectionUtils.canOperations(repairImgList, index)) {
                            repairImgList?.get(index)?.let {
                                // The remote entry stays in the list until the server confirms
                                // deletion.
                                delHasUploadImg(it)
                            }
                        }
                    } else {
                        // A local photo has already left the view, so it leaves the list too.
                        repairImgList?.remove(imgEntity)
                    }
                }
            }
        })
    }

    private fun updateUiType(lossItem: CompletionAcceptanceLossItem?) {
        // A null item clears the method and all three dimensions to empty strings.
        lossItemUiType.uiType = lossItem?.uiType ?: ""
        lossItemUiType.length = lossItem?.length ?: ""
        lossItemUiType.width = lossItem?.width ?: ""
        lossItemUiType.height = lossItem?.height ?: ""
    }

    private fun updateSslSelectImageView(lossItem: LossItem?) {
        // A null item falls back to an empty type for both the icon and the label lookup.
        val type = lossItem?.uiType ?: ""
        binding.repair.setRightImageView(LossItemUtils.getResIdByUiType(type))
        binding.repair.setRightTextView(LossItemUtils.getTextByUiType(type))
    }

    private fun delHasUploadImg(imgEntity: MImageInfo) {
        // Deletion starts only from the confirm click; cancelling keeps both the widget and the
        // list unchanged.
        val dialog = ToastDialog(act)
        dialog.setDialogListener(object : IDialogCallback {
            override fun onSureClick(`object`: Any) {
                actionIng = true
                loadingDialog.showDialog()
                model.deleteUploadImg(imgEntity.id) { result, error ->
                    actionIng = false
                    loadingDialog.disDialog()
                    if (true == result) {
                        if (repairImgList != null) {
                            // On success the widget's entry and the list entry are removed
                            // together; on failure both remain and the error text is shown.
                            binding.photoList.delData()
                            repairImgList?.remove(imgEntity)
                        }
                        ToastShow.success(act, "删除成功")
                    } else {
                        ToastShow.error(act, error)
                    }
                }
            }
        })
        dialog.showDialog(
            DialogConfig.Builder()
                .setContent("此修复后的照片为已上传的照片，您确定要删除？")
                .setCancel("取消")
                .build()
        )
    }

    fun getCompletionAcceptanceLossItem(): CompletionAcceptanceLossItem? {
        // Returns null while a request is pending, so a submit cannot read half-loaded state.
        if (actionIng) {
            return null
        }
        // A non-empty message from the form check names the first problem and blocks submit.
        val checkForm = formDelegate?.checkFormCanSubmit()
        if (checkForm != null && !StringUtils.isEmpty(checkForm)) {
            ToastShow.info(act,checkForm)
            return null
        }
        // At least one photo, remote or local, is required.
        if (!CollectionUtils.listHasValue(repairImgList)) {
            ToastShow.info(act,"请添加修复后照片")
            return null
        }

        // The selector label equal to the first fixed string maps to "2"; every other label maps
        // to "1".
        val type = if ("恢复性修复" == binding.type.getSelector()) "2" else "1"
        lossItem.repairType = type
        lossItem.zh = binding.zh.getInputText()
        lossItem.repairQuantity = binding.repair.getInputText()
        lossItem.remarks = binding.remark.getInputText()
        // Serializes every tracked photo, so remote entries with ids and local entries with only
        // paths go out together.
        lossItem.imgFileJson = JsonAnalyzeUtils.fromObject2Json(repairImgList)
        return lossItem
    }
}
