package com.zenreria.zdzq.util

object TextProvider {
    private val texts = listOf(
            "深呼吸，慢慢放松下来。",
            "闭上眼睛，听一听这段声音。",
            "把烦恼放下，此刻只属于你自己。",
            "放慢脚步，让心静下来。"
    )

    fun getText(): String = texts.random()
}
