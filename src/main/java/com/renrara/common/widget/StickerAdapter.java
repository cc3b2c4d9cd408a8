/*
 * Shows sticker bitmaps in an adapter-backed list. Each sticker is scaled on every getView call by
 * the current screen width divided by the width the frame was designed at, so stickers keep their
 * size relative to the frame on any screen.
 */
package com.renrara.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrara.common.R;
import com.renrara.common.utils.PhotoUtils;

import java.util.List;

public class StickerAdapter extends BaseAdapter {

    private Context context;
    private List<Bitmap> stickerBitmaps;
    /**
     * Width in pixels that the sticker bitmaps were sized against; it is the divisor of the
     * scaling ratio.
     */
    private int frameDesignWidth;

    public StickerAdapter(Context context, List<Bitmap> stickerBitmaps, int frameDesignWidth) {
        this.context = context;
        this.stickerBitmaps = stickerBitmaps;
        this.frameDesignWidth = frameDesignWidth;
    }

    @Override
    public int getCount() {
        return stickerBitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        View row = null;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is; only its ImageView is rebound below.
        if (convertView == null) {
            row = inflater.inflate(R.layout.sticker, null);
        } else {
            row = convertView;
        }
        ImageView thumbnail = (ImageView) row.findViewById(R.id.imgThumb);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The float cast keeps the fraction: a 1080-pixel screen with a design width of 960 gives
        // 1.125. A design width of 0 gives an infinite ratio rather than an exception.
        float ratio = (float)screenWidth/frameDesignWidth;
        Bitmap imgPreview = stickerBitmaps.get(position);
        imgPreview = PhotoUtils.scaleImageByRatio(imgPreview, ratio);
        thumbnail.setImageBitmap(imgPreview);
        return row;
    }
}
