/*
 * Maps an account type index from 0 to 2 to its display label, and returns an empty string for any
 * other index.
 */
package com.alsalio.normandie.utils;

public class AccountTypes {

    private static String[] accountTypeNames = {"余额", "账期金额", "快花"};

    public static String getAccountTypeName(int status) {
        if (status < 0 || status > 2) return "";
        return accountTypeNames[status];
    }
}
