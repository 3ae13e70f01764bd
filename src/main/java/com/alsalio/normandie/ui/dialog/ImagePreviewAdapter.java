package com.alsalio.normandie.ui.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

class ImagePreviewAdapter extends PagerAdapter {

    final ImagePreviewDialog dialog;
    final List urls;

    ImagePreviewAdapter(ImagePreviewDialog dialog, List urls) {
        this.dialog = dialog;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(container.getContext());
        view.setOnViewTapListener(new PreviewTapListener(dialog));
        Object url = urls.get(position);
        ImageLoader.getInstance().displayImage(url == null ? null : url.toString(), view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
