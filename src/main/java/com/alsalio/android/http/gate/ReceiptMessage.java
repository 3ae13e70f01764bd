package com.alsalio.android.http.gate;

import com.alsalio.android.http.base.BaseHttpPost;
import com.alsalio.android.http.base.BaseHttpRequest;

public class ReceiptMessage extends BaseHttpPost{
    
    private static final String PATH = "/v1/gate/receipt_message";
    
    /**
     * The host is joined to the path as it stands; this request is sent by POST.
     */
    public ReceiptMessage(String host) {
        super(host + PATH);
    }
    
    /**
     * The messageid field names the message being acknowledged.
     */
    public static class QueryParameter extends BaseHttpRequest.Parameter{
        public String messageid;
    }
}
