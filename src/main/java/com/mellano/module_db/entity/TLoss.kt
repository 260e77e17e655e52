package com.mellano.module_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Equality and hash cover every field, including mutable ones like selected, so changing one
 * breaks lookups in hash-based collections. With no serialVersionUID declared, adding or removing
 * a field breaks reading previously serialized instances.
 */
@Entity(tableName = "t_loss")
data class TLoss (

    /** id */
    @PrimaryKey(autoGenerate = true) val id: Int,

    /** taskId */
    var taskId: String,
    /** caseNo */
    var caseNo: String,
    /** crowId */
    var crowId: String,
    /** accidentPointId */
    var accidentPointId: String,

    /** lossId */
    var lossId: String,
    /** ssxmFirst */
    var ssxmFirst: String,
    /** ssxmSecond */
    var ssxmSecond: String,
    /** lat */
    var lat: Double,
    /** lon */
    var lon: Double,
    /** length */
    var length: String,
    /** width */
    var width: String,
    /** height */
    var height: String,
    /** highType */
    var highType: String,
    /** checkSsl */
    var checkSsl: String,
    /** uiType */
    var uiType: String,
    /** unit */
    var unit: String,
    /** price */
    var price: String,
    /** totalPrice */
    var totalPrice: String,
    /** bz */
    var bz: String,
    /** imgJson */
    var imgJson: String,
    /** isCover */
    var isCover: Boolean,
    /** coverCheckCrowid */
    var coverCheckCrowid: String,
    /** coverCheckShortName */
    var coverCheckShortName: String,
    /** selected */
    var selected: Boolean

) : Serializable
