/*
 * Holds a lateinit String crowId and a Delegates.notNull Boolean status; each throws if it is read
 * before being assigned.
 */
package com.mellano.module_reported_damage.viewmodel

import androidx.lifecycle.ViewModel
import kotlin.properties.Delegates

class ReportedDamageFillViewModel : ViewModel() {

    lateinit var crowId: String
    var status by Delegates.notNull<Boolean>()
}
