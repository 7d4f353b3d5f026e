/*
 * Injector that ARouter runs when RewardActivity calls inject; it copies the Serializable "entity"
 * extra from the activity's Intent into its entity field.
 */
package com.selrono.grabb.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.grabb.entity.RewardEntity

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"
public open class `RewardActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    public override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as RewardActivity
        // The non-null cast throws if the extra is missing or holds another type, and the cast
        // above throws if the target is not a RewardActivity.
        substitute.entity = substitute.intent.getSerializableExtra("entity") as RewardEntity
    }
}
