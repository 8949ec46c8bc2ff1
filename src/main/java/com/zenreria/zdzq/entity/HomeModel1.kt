package com.zenreria.zdzq.entity

data class HomeModel1(var icon: Int, var title: String)
