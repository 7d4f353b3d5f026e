/*
 * Fills ConversationActivity's messageListId and entity from the launching intent when
 * ARouter.inject runs in onCreate.
 */
package com.selrono.grabb.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.selrono.grabb.http.entity.UserResultEntity

// ARouter locates this injector by its class name
class `ConversationActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute: ConversationActivity = target as ConversationActivity
        // If "id" is missing, the field keeps its current value of 0, which means no summary row
        // exists yet.
        substitute.messageListId = substitute.intent.getLongExtra("id", substitute.messageListId)
        // The "entity" extra is required: a missing extra yields null, and the cast to the
        // non-null type throws.
        substitute.entity = substitute.intent.getSerializableExtra("entity") as UserResultEntity

    }

}
