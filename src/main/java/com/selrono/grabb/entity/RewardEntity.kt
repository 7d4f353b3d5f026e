/*
 * Serializable holder for one reward record: id, start and end places, date and time span, mode,
 * phone, reward text and its user.
 */
package com.selrono.grabb.entity

import com.selrono.grabb.http.entity.UserResultEntity
import java.io.Serializable

class RewardEntity(var sbJinId: Long,
                   var start: String,
                   var end: String,
                   var date: String,
                   var startTime: String,
                   var endTime: String,
                   var mode: String,
                   var phone: String,
                   var reward: String,
				   var user: UserResultEntity) : Serializable
