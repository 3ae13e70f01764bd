package com.alsalio.freight.activity.intercity.line;

import com.alsalio.freight.activity.intercity.line.config.GroupConfig;

import java.util.ArrayList;

/**
 * The choices of the line settings form: the groups shown, the pickup / delivery prices (per
 * pricing type) and the service ranges. Index 0 of each list means "not offered".
 */
public class LinePriceHelper {

    /** Service range in km of each range index; index 0 is no range. */
    public static final int[] rangeValues = {0, 5, 10, 20, 30, 50};

    /** Price of each price index: by volume (元/方) for the first pricing type, else by weight (元/吨). */
    private static final int[] PRICE_VALUES = {0, 10, 20, 30, 50, 80};

    private static final LinePriceHelper INSTANCE = new LinePriceHelper();

    private final GroupConfig[] groupConfigs = new GroupConfig[]{
            new GroupConfig(4097, "计价设置", new String[]{"按体积计价", "按重量计价"}, null),
            new GroupConfig(4098, "接货出货", new String[]{"接货费用", "接货范围", "送货费用", "送货范围"}, null),
            new GroupConfig(4099, "代收货款", new String[]{"开通代收货款", "最高代收金额(元)"}, new String[]{null, "请输入金额"}),
            new GroupConfig(4100, "联系方式", new String[]{"联系人"}, null)
    };

    public static LinePriceHelper getInstance() {
        return INSTANCE;
    }

    /** The groups in this order: pricing type, pickup and delivery, collection, contact. */
    public GroupConfig[] getGroupConfigs() {
        return groupConfigs;
    }

    public ArrayList<String> getPriceList(boolean firstPriceType) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < PRICE_VALUES.length; i++) {
            list.add(getPriceText(i, firstPriceType));
        }
        return list;
    }

    public ArrayList<String> getRangeList() {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < rangeValues.length; i++) {
            list.add(getRangeText(i));
        }
        return list;
    }

    /** The index of the range value; a value not listed gives 0. */
    public int indexOfRange(int value) {
        for (int i = 0; i < rangeValues.length; i++) {
            if (rangeValues[i] == value) {
                return i;
            }
        }
        return 0;
    }

    public String getPriceText(int index, boolean firstPriceType) {
        if (index <= 0 || index >= PRICE_VALUES.length) {
            return "不提供";
        }
        return PRICE_VALUES[index] + (firstPriceType ? "元/方" : "元/吨");
    }

    public String getRangeText(int index) {
        if (index <= 0 || index >= rangeValues.length) {
            return "不限";
        }
        return rangeValues[index] + "公里内";
    }
}
