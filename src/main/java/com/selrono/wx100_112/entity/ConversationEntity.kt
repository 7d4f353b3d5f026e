package com.selrono.wx100_112.entity

/**
 * One chat line; only its text is kept.
 */
class ConversationEntity(var content: String)
