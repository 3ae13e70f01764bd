// Stand-in for the UnionPay SDK's Strings: the pay pages' texts (one Chinese set, "current").
package com.unionpay.mobile.android.text;

public final class Strings {
    public static final Strings current = new Strings();

    public final String deviceWaitingTip = "请插入刷卡器";
    public final String deviceReconnectFormat = "请重新连接%s";
    public final String deviceRetryFormat = "%s读卡失败，请重新刷卡";
    public final String deviceOpenErrorFormat = "无法打开%s，请检查设备";
    public final String deviceClosingTip = "正在关闭刷卡器…";
    public final String processingTip = "正在处理，请稍候…";
    public final String paymentErrorFormat = "%s支付未完成";
    public final String dialogTitle = "提示";
    public final String dialogButton = "确定";
    public final String networkError = "无法连接银联支付服务";
    public final String unpaid = "未支付";
    public final String errorFormat = "支付出错（%d）";
    public final String agreementUnchecked = "请先阅读并同意服务协议";

    private Strings() {
    }
}
