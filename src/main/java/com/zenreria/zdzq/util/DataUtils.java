package com.zenreria.zdzq.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataUtils {
    /**
     * The recognition types, in the order PhotographAdapter shows them.
     */
    public static List<String> getPhotographTypes() {
        return new ArrayList<>(Arrays.asList("植物", "动物", "通用", "果蔬", "菜品", "地标"));
    }
}
