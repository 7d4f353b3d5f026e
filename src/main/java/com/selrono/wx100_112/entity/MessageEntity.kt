package com.selrono.wx100_112.entity

/**
 * One row of the message list: id is the MessageListDao row id, userId/name/userFace the other
 * user, content the last message and time its epoch millis.
 */
class MessageEntity(var id: Long,
                    var userId: Long,
                    var name: String,
                    var userFace: String,
                    var content: String,
                    var time: Long)
