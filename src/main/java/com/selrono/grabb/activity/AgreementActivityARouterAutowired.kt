/*
 * Copies the launching intent's "type" int extra into AgreementActivity.type when
 * AgreementActivity calls ARouter.inject in onCreate.
 */
package com.selrono.grabb.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name
class `AgreementActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: AgreementActivity = target as AgreementActivity
        // If the extra is absent, the field keeps its current value (0 by default), which selects
        // the user agreement.
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)


    }

}
