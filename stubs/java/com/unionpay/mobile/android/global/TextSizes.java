// Stand-in for the UnionPay SDK's TextSizes: the pay pages' text sizes in sp.
package com.unionpay.mobile.android.global;

public final class TextSizes {
    public static float normalSize = 16f;
    public static float largeSize = 18f;
    public static float iconSize = 20f;

    private TextSizes() {
    }
}
