/*
 * Serializable customer company record returned by the phone lookup request.
 */
package com.alsalio.freight.network.dao;

import java.io.Serializable;

public class NKTMSCompany implements Serializable {
    public int id;
    public int cid;
    public int oid;
    public String companyName;
}
