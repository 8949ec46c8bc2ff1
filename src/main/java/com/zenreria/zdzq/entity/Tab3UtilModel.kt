/*
 * Couples a mipmap icon resource id with a display name; the companion supplies a fixed list of
 * four entries.
 */
package com.zenreria.zdzq.entity

import com.sfovuxep.opfckfyep.urqkcc.R

data class Tab3UtilModel(
        var img: Int,
        var name: String
) {
    companion object {
        /**
         * Declared with a getter, so each access builds a new list instead of sharing one.
         */
        val data: List<Tab3UtilModel>
            get() = listOf(
                    Tab3UtilModel(R.mipmap.tab3_ic3, "八卦罗盘"),
                    Tab3UtilModel(R.mipmap.tab3_ic4, "方向罗盘"),
                    Tab3UtilModel(R.mipmap.tab3_ic5, "寻龙罗盘"),
                    Tab3UtilModel(R.mipmap.tab3_ic6, "抽签决定"),

                    )
    }
}
