// Stand-in for the umbra library's BaseHolder: the views of one BaseHolderAdapter row and the
// item it shows.
package com.umbra.adapter.holder;

public class BaseHolder {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
