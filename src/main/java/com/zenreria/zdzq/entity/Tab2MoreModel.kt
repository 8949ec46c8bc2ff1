/*
 * Plain pair of a data URL and an image URL, not a LitePal entity.
 */
package com.zenreria.zdzq.entity

data class Tab2MoreModel(
        var dataUrl: String,
        var imgUrl: String
) {
}
