/*
 * Combines the completion and exception callbacks of BaseHttpRequest into one deprecated listener
 * type.
 */
package com.alsalio.normandie.network.callback;

import com.alsalio.android.http.base.BaseHttpRequest;

@Deprecated
public interface RequestListener extends BaseHttpRequest.OnCompletedListener, BaseHttpRequest.OnExceptionListener{}
