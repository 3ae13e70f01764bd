// Stand-in for Umeng update's UmengDialogButtonListener: hears the buttons of the update dialog.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
