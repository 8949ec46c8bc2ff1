package com.zenreria.zdzq.entity

import com.sfovuxep.opfckfyep.urqkcc.R

data class LPModel(
        var bigIcon: Int,
        var smallIcon: Int
) {
    companion object {
        val data: List<LPModel>
            get() = listOf(
                    LPModel(R.mipmap.lp1_big, R.mipmap.lp1_small),
                    LPModel(R.mipmap.lp2_big, R.mipmap.lp2_small),
                    LPModel(R.mipmap.lp3_big, R.mipmap.lp3_small),
                    )
    }
}
