package com.zenreria.zdzq.entity

data class Tab2Model(var type: Int, var path: String, var name: String, var time: String)
