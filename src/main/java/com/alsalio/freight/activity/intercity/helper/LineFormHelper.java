package com.alsalio.freight.activity.intercity.helper;

import com.alsalio.freight.widget.LineItemGroup;
import com.alsalio.service.user.api.entities.Driver;

/**
 * The groups of the line form (LineManagerActivity), in this order: addresses, truck, volume
 * prices, accepted cargo, weight prices, price per piece, heavy-bulky prices. Row positions are
 * fixed; the screen reads them by index.
 */
public class LineFormHelper {

    public static final int GROUP_ADDRESS = 0x1001;
    public static final int GROUP_SUMMARY = 0x1002;
    public static final int GROUP_VOLUME_PRICE = 0x1003;
    public static final int GROUP_ACCEPT = 0x1004;
    public static final int GROUP_WEIGHT_PRICE = 0x1005;
    public static final int GROUP_AMOUNT_PRICE = 0x1006;
    public static final int GROUP_HEAVY_PRICE = 0x1007;

    private static final int T = LineItemGroup.ITEM_TEXT;
    private static final int I = LineItemGroup.ITEM_INPUT;

    private static final LineFormHelper INSTANCE = new LineFormHelper();

    private boolean addMode = true;
    private Driver driver;

    public static LineFormHelper getInstance() {
        return INSTANCE;
    }

    /** Adding a new line (true) or changing a loaded one. */
    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    /** The driver of the line, whose free volume the truck group shows. */
    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public GroupSpec[] getGroupSpecs() {
        String volumeTitle = "卡车信息";
        if (driver != null && driver.maxVolume > 0) {
            volumeTitle = "卡车信息(最大可用装载量" + (driver.maxVolume - driver.usedVolume) + "方)";
        }
        return new GroupSpec[]{
                new GroupSpec(GROUP_ADDRESS, addMode ? "新线路" : "线路信息",
                        new String[]{"发货地址", "收货地址", "绑定用户", "需要预付", "预付金额(元)"},
                        new int[]{T, T, T, T, I}),
                new GroupSpec(GROUP_SUMMARY, volumeTitle,
                        new String[]{"司机", "装载量(方)", "发车时间", "运输时间(小时)"},
                        new int[]{T, I, T, I}),
                new GroupSpec(GROUP_VOLUME_PRICE, "泡货价格(元/方)",
                        new String[]{"1-10方", "10-30方", "30方以上"}, new int[]{I, I, I}),
                new GroupSpec(GROUP_ACCEPT, "可接受货物",
                        new String[]{"重货", "泡货", "重泡货"}, new int[]{T, T, T}),
                new GroupSpec(GROUP_WEIGHT_PRICE, "重货价格(元/吨)",
                        new String[]{"1-5吨", "5-15吨", "15吨以上"}, new int[]{I, I, I}),
                new GroupSpec(GROUP_AMOUNT_PRICE, "按件计价(元/件)",
                        new String[]{"每件"}, new int[]{I}),
                new GroupSpec(GROUP_HEAVY_PRICE, "重泡货价格(元/吨)",
                        new String[]{"1-5吨", "5-15吨", "15吨以上"}, new int[]{I, I, I})
        };
    }

    /** One group of the form: view id, title, row names and row kinds (LineItemGroup.ITEM_*). */
    public static class GroupSpec {
        public final int id;
        public final String title;
        public final String[] itemNames;
        public final int[] itemTypes;

        public GroupSpec(int id, String title, String[] itemNames, int[] itemTypes) {
            this.id = id;
            this.title = title;
            this.itemNames = itemNames;
            this.itemTypes = itemTypes;
        }
    }
}
