/*
 * Builds a multipart POST from a Parameter object's public fields. List and File fields become
 * file parts, all named "file". Every other non-null field becomes a string part whose value is
 * URL-encoded as UTF-8. No timeout is set here, unlike the GET and form POST bases.
 */
package com.alsalio.android.http.base;

import android.net.Uri;

import com.koushikdutta.async.http.body.MultipartFormDataBody;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

public class MultiPartHttpPost extends BaseHttpRequest {

    public MultiPartHttpPost(String uri) {
        super(Uri.parse(uri), "POST");
    }

    public void setBody(Parameter body) throws IllegalAccessException {
        if (null == body) {
            return;
        }

        MultipartFormDataBody mBody = new MultipartFormDataBody();
        Field[] fields = body.getClass().getFields();
        for(Field f : fields){
            // Only fields declared exactly as List match; their elements are cast to File, and a
            // null list adds nothing.
            if (f.getType() == List.class) {
                List<File> files = (List<File>)f.get(body);
                if (null != files) {
                    for (File file : files) {
                        mBody.addFilePart("file", file);
                    }
                }
            } else if (f.getType() == File.class) {
                File file = (File) f.get(body);
                mBody.addFilePart("file", file);
            } else {
                String name = f.getName();
                // Null values are left out entirely, whereas BaseHttpPost sends the text null.
                if (null != f.get(body)) {
                    String value = String.valueOf(f.get(body));
                    try {
                        // URLEncoder turns spaces into '+', so "a b" is sent as "a+b".
                        mBody.addStringPart(name, URLEncoder.encode(value, "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        super.setBody(mBody);
    }
}
