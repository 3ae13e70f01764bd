/*
 * Deprecated network callback that receives either a list of results or an error message.
 */
package com.alsalio.normandie.network.callback;

import java.util.List;

/**
 * @Description: 联网回调接口
 */

@Deprecated
public interface ResultCallback<T> {

    public void onSuccess(List<T> data);

    public void onFailure(String errorMsg);

}
