package com.zenreria.zdzq.entity

import org.json.JSONObject

/**
 * The encyclopedia part of a recognition record, read from its stored JSON text.
 */
class BaikeInfo(json: String?) {
    val description: String = if (json.isNullOrEmpty()) "" else JSONObject(json).optString("description")
}
