/*
 * Recognition result record saved through LitePal.
 */
package com.zenreria.zdzq.entity

import org.litepal.crud.LitePalSupport

/**
 * Every parameter has a default, so a no-argument constructor also exists; baikeInfo alone
 * defaults to null.
 */
data class RecognitionResultItem(var keyword: String? = "",
                                 var img: String? = "",
                                 var root: String?="",
                                 var baikeInfo: String? = null) : LitePalSupport()
