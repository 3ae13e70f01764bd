package com.alsalio.normandie.ui.convenientbanner.holder;

/**
 * Gives the banner a new holder for each page it builds.
 */
public interface CBViewHolderCreator<H extends Holder> {

    H createHolder();
}
