/*
 * Renders scene cards. Each card shows up to three device images, a device-count label, the scene
 * name, and an on or off look chosen from the scene status. Taps on the switch icon go to the
 * OnCheckedChange callback and taps on the card go to OnItemClickListener, each with the bound
 * position. setList replaces the list and redraws every row; getItemCount reads that list, so it
 * must be set before layout.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.SceneEntity;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneHolder> {

    private Context mContext = null;
    private List<SceneEntity> specailList;
    private LayoutInflater mInflater;
    public OnItemClickListener mOnItemClickListener;
    public OnCheckedChange mOnCheckedChange;


    /**
     * Callback for taps on the switch icon; pos is the adapter position captured when the row was
     * bound.
     */
    public interface OnCheckedChange {
        void onCheckedChange(View v, int pos);
    }

    /**
     * Keeps the caller's list object itself, with no copy made here, and refreshes every row.
     */
    public void setList(List<SceneEntity> mList) {
        this.specailList = mList;
        notifyDataSetChanged();
    }

    public SceneAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setmOnCheckedChange(OnCheckedChange listener) {
        this.mOnCheckedChange = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public SceneHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.frg_home_item_scene_layout, parent, false);
        SceneHolder holder = new SceneHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SceneHolder holder, final int position) {
        SceneEntity data = specailList.get(position);
        if (data != null) {

            // Only the first image slot gets CENTER_CROP here; the other two keep the scale type
            // their layout gives them.
            holder.imageView01.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A missing device list counts as zero devices, so the loop and the count label both
            // see 0 instead of failing.
            int size = 0;
            if (null == data.getSceneDevices()) {
                size = 0;
            } else {
                size = data.getSceneDevices().size();
            }
            // Loads the images of the first three devices into the three slots in order; devices
            // past the third are still counted but get no image. Example: with 5 devices, indexes
            // 0, 1 and 2 are loaded and the label shows 5.
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    Glide.with(mContext).load(data.getSceneDevices().get(i).getDeviceImg()).into(holder.imageView01);
                } else if (i == 1) {
                    Glide.with(mContext).load(data.getSceneDevices().get(i).getDeviceImg()).into(holder.imageView02);
                } else if (i == 2) {
                    Glide.with(mContext).load(data.getSceneDevices().get(i).getDeviceImg()).into(holder.imageView03);
                }
            }

            holder.sceneName.setText(data.getName());
            String countDevice = "共" + size + "智能设备";
            holder.deviceCount.setText(countDevice);

            // Slot visibility follows the count: 0 hides all three slots, 1 shows the first, 2
            // shows the first two, and 3 or more show all. INVISIBLE keeps each slot's space, so
            // the card does not shift, and a recycled row that showed more devices before has its
            // extra slots hidden again.
            if (size == 0) {
                holder.imageView01.setVisibility(View.INVISIBLE);
                holder.imageView02.setVisibility(View.INVISIBLE);
                holder.imageView03.setVisibility(View.INVISIBLE);
            } else if (size == 1) {
                holder.imageView01.setVisibility(View.VISIBLE);
                holder.imageView02.setVisibility(View.INVISIBLE);
                holder.imageView03.setVisibility(View.INVISIBLE);
            } else if (size == 2) {
                holder.imageView01.setVisibility(View.VISIBLE);
                holder.imageView02.setVisibility(View.VISIBLE);
                holder.imageView03.setVisibility(View.INVISIBLE);
            } else {
                holder.imageView01.setVisibility(View.VISIBLE);
                holder.imageView02.setVisibility(View.VISIBLE);
                holder.imageView03.setVisibility(View.VISIBLE);
            }

            // Status 1 means on, which gives white text on the black_style background; any other
            // value, including unknown codes, gives black text on black_border_style.
            if (data.getStatus() == 1) {
                holder.sceneName.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.deviceCount.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.sceneStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                Drawable drawable = mContext.getApplicationContext().getResources().getDrawable(R.drawable.black_style);
                holder.scene_click_view.setBackground(drawable);
                holder.sceneStatus.setText("已开启");
            } else {
                holder.sceneName.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.deviceCount.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.sceneStatus.setTextColor(mContext.getResources().getColor(R.color.black));
                Drawable drawable = mContext.getApplicationContext().getResources().getDrawable(R.drawable.black_border_style);
                holder.scene_click_view.setBackground(drawable);
                holder.sceneStatus.setText("已关闭");
            }


            // Applies the same colors, background and status text again and also picks the switch
            // icon, kai for status 1 and close otherwise, so the icon matches the text.
            if (data.getStatus() == 1) {
                holder.sceneName.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.deviceCount.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.sceneStatus.setTextColor(mContext.getResources().getColor(R.color.white));
                Drawable drawable = mContext.getApplicationContext().getResources().getDrawable(R.drawable.black_style);
                holder.scene_click_view.setBackground(drawable);
                holder.sceneStatus.setText("已开启");
                holder.witch_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kai));
            } else {
                holder.witch_status.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.close));
                holder.sceneName.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.deviceCount.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.sceneStatus.setTextColor(mContext.getResources().getColor(R.color.black));
                Drawable drawable = mContext.getApplicationContext().getResources().getDrawable(R.drawable.black_border_style);
                holder.scene_click_view.setBackground(drawable);
                holder.sceneStatus.setText("已关闭");
            }
        }

        // The switch tap only reports the icon view and the captured position; nothing changes
        // here, so the caller must update the scene status and refresh the row before the new look
        // appears.
        holder.witch_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCheckedChange != null) {
                    mOnCheckedChange.onCheckedChange(v, position);
                }
            }
        });

        // Passes the card container and the captured position; the listener is read at click time,
        // so one set after binding is still used.
        holder.scene_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.scene_click_view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return specailList.size();
    }
}
