package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

/**
 * A sound of the player: img is the background image and content the sound, both as URIs.
 */
class ZxModel(
        @JvmField var type: String = "",
        @JvmField var img: String = "",
        @JvmField var content: String = ""
) : LitePalSupport() {
    companion object {
        const val TYPE = "解压"
    }
}
