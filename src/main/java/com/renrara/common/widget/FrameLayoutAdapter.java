/*
 * Builds list rows for frame layout items, each of which is either an advertisement or a regular
 * layout. getView takes the preview bitmap from the matching source, shrinks it to half the screen
 * width, and shows the ad text views only for ads. The adapter keeps the caller's list by
 * reference, so addItem changes that list directly. addItem does not refresh any attached view
 * itself.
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
import android.widget.TextView;

import com.renrara.common.R;
import com.renrara.common.dto.FrameLayoutItem;
import com.renrara.common.utils.PhotoUtils;

import java.util.List;

public class FrameLayoutAdapter extends BaseAdapter {

    private Context context;
    private List<FrameLayoutItem> frameLayoutItems;

    public FrameLayoutAdapter(Context context, List<FrameLayoutItem> frameLayoutItems) {
        this.context = context;
        this.frameLayoutItems = frameLayoutItems;
    }

    @Override
    public int getCount() {
        return frameLayoutItems.size();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return frameLayoutItems.get(position);
    }
    
    public void addItem(FrameLayoutItem frameLayoutItem, int location) {
    
        // Follows List.add: location must be within 0..size inclusive, and items at or after it
        // shift one place right.
        frameLayoutItems.add(location, frameLayoutItem);
    }
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    
        View row = null;

        final FrameLayoutItem currentItem = frameLayoutItems.get(position);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // A recycled row keeps whatever state it was last given, so the code below sets the image
        // and every text view's visibility again on each call.
        if (convertView == null) {
            row = inflater.inflate(R.layout.frame_layout_item, null);
        } else {
            row = convertView;
        }
        ImageView thumbnail = (ImageView) row.findViewById(R.id.ivImage);
        Bitmap imgPreview = null;
        // Ads take their preview from the native ad detail and regular items from the layout info;
        // both feed the same scaling step.
        if (currentItem.isAdvertisement()) {
            imgPreview = currentItem.getNativeAdDetail().getImageBitmap();
        } else {
            imgPreview = currentItem.getFrameLayoutInfo().getLayoutBitmap();
        }
        // The limit uses integer division, so a screen 1081 pixels wide gives a maximum width of
        // 540.
        imgPreview = PhotoUtils.scaleImageMaxWidth(imgPreview, screenWidth / 2);
        thumbnail.setImageBitmap(imgPreview);

        TextView tvAdvertisement = (TextView) row.findViewById(R.id.tvAdvertisement);
        TextView tvTitle = (TextView) row.findViewById(R.id.tvTitle);
        TextView tvDownload = (TextView) row.findViewById(R.id.tvDownload);
        TextView tvDescription = (TextView) row.findViewById(R.id.tvDescription);
        // Both branches set all four views, so a recycled ad row shown for a regular item does not
        // keep its ad texts visible.
        if (currentItem.isAdvertisement()) {
            tvAdvertisement.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(currentItem.getNativeAdDetail().getTitle());
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText(context.getString(R.string.number_of_installs, currentItem
                    .getNativeAdDetail().getInstalls()));
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(currentItem.getNativeAdDetail().getDescription());
        } else {
            tvAdvertisement.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
            tvDescription.setVisibility(View.GONE);
        }
        return row;
    }
}
