/*
 * Backs a RecyclerView of scenes; each row shows a scene picture, a name, a device count with up
 * to three device thumbnails, and an on or off status. The adapter keeps its own list, which
 * replaceAll, addData and removeData change with the matching notifications, and every row uses
 * OneViewHolder. setData picks the row layout from the position, loads the images through Glide
 * and reports clicks to the listener set with setOnItemClickListener.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.SceneEntity;
import com.dordatec.hyiotapp.views.CircleImageView;
import com.dordatec.hyiotapp.views.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class TabSceneAdapter extends RecyclerView.Adapter<TabSceneAdapter.BaseViewHolder> {

    /**
     * The adapter owns this list: replaceAll copies the caller's entries into it, so later changes
     * to the caller's list are not seen.
     */
    private List<SceneEntity> dataList = new ArrayList<>();

    /**
     * Set by replaceAll and used to load the device thumbnails, while the scene picture uses the
     * row view's context; replaceAll must therefore run before rows are bound.
     */
    Context mContext;


    public void replaceAll(List<SceneEntity> mDataList,Context context) {
        mContext = context;
        dataList.clear();
        if (mDataList != null && mDataList.size() > 0) {
            this.dataList.addAll(mDataList);
        }
        notifyDataSetChanged();
    }


    public void addData(int position, List<SceneEntity> mDataList) {
        // Position must lie between 0 and the current size; for example, inserting two scenes at 4
        // notifies rows 4 and 5.
        dataList.addAll(position, mDataList);
        notifyItemRangeInserted(position, mDataList.size());
    }


    public void removeData(int position) {
        // Only the removed row is announced; the rows after it move up one place.
        dataList.remove(position);
        notifyItemRemoved(position);
    }


    public TabSceneAdapter() {

    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row is built from tab_item_scene_layout.
        return super.getItemViewType(position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item_scene_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Does nothing by default; OneViewHolder overrides it to fill the row.
         */
        void setData(Object obj, int position) {

        }

    }


    private class OneViewHolder extends BaseViewHolder {
        private CircleImageView imageView01;
        private CircleImageView imageView02;
        private CircleImageView imageView03;
        private TextView sceneName;
        private TextView deviceCount;
        private TextView sceneStatus;
        RelativeLayout relativeLayout;
        private ImageView ivImage;
        private  RelativeLayout scene_click_view;
        LinearLayout linearLayout;


        public OneViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.scene_img);
            imageView01 = itemView.findViewById(R.id.img_01);
            imageView02 = itemView.findViewById(R.id.img_02);
            imageView03 = itemView.findViewById(R.id.img_03);
            sceneName = itemView.findViewById(R.id.scene_name);
            deviceCount = itemView.findViewById(R.id.device_count);
            scene_click_view = itemView.findViewById(R.id.scene_click_view);
            sceneStatus = itemView.findViewById(R.id.scene_status);
            linearLayout = itemView.findViewById(R.id.ll);
            relativeLayout = itemView.findViewById(R.id.rl_b);
        }


        @Override
        void setData(Object obj, final int position) {
            if (obj != null) {
                final SceneEntity sceneEntity = (SceneEntity) obj;
                // Rows 0, 4, 8 and so on show linearLayout, and the others hide it. Both branches
                // give scene_click_view full width and a fixed height of 500 pixels, so the row
                // height does not change with position.
                if (position%4==0) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,500);
                    scene_click_view.setLayoutParams(layoutParams);
                    linearLayout.setVisibility(View.VISIBLE);
                }
                else {
                    linearLayout.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,500);
                    scene_click_view.setLayoutParams(layoutParams);
                }
                // One option set serves the scene picture and all device thumbnails: centre crop,
                // high priority, no disk cache, and GlideRoundTransform with argument 10.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform(10));
                Glide.with(scene_click_view.getContext())
                        .load(sceneEntity.getSceneImg())
                        .apply(options)
                        .into(ivImage);
                int sceneDeviceCount;
                // A null device list counts as zero devices, so the loop and the visibility choice
                // below both run with 0.
                if (sceneEntity.getSceneDevices() == null){
                    sceneDeviceCount = 0;
                }else {
                    sceneDeviceCount = sceneEntity.getSceneDevices().size();
                }
                // Only the first three devices get a thumbnail. With five devices, the three slots
                // load devices 0 to 2, and the other two are only counted.
                for (int i = 0; i < sceneDeviceCount; i++) {
                    if (i==0){
                        Glide.with(mContext)
                                .load(sceneEntity.getSceneDevices().get(i).getDeviceImg())
                                .apply(options)
                                .into(imageView01);
                    }else if (i==1){
                        Glide.with(mContext)
                                .load(sceneEntity.getSceneDevices().get(i).getDeviceImg())
                                .apply(options)
                                .into(imageView02);
                    }
                    else if (i==2){
                        Glide.with(mContext)
                                .load(sceneEntity.getSceneDevices().get(i).getDeviceImg())
                                .apply(options)
                                .into(imageView03);
                    }
                }
                sceneName.setText(sceneEntity.getName());

                // The full count is shown even past three; for example, five devices give
                // "共5智能设备".
                String count = "共"+sceneDeviceCount+"智能设备";
                deviceCount.setText(count);

                // Slots beyond the device count are INVISIBLE rather than GONE, so the row keeps
                // its layout. Three or more devices show all three slots.
                if (sceneDeviceCount==0){
                    imageView01.setVisibility(View.INVISIBLE);
                    imageView02.setVisibility(View.INVISIBLE);
                    imageView03.setVisibility(View.INVISIBLE);
                }
                else if (sceneDeviceCount==1){
                    imageView01.setVisibility(View.VISIBLE);
                    imageView02.setVisibility(View.INVISIBLE);
                    imageView03.setVisibility(View.INVISIBLE);
                }
                else if (sceneDeviceCount==2){
                    imageView01.setVisibility(View.VISIBLE);
                    imageView02.setVisibility(View.VISIBLE);
                    imageView03.setVisibility(View.INVISIBLE);
                } else {
                    imageView01.setVisibility(View.VISIBLE);
                    imageView02.setVisibility(View.VISIBLE);
                    imageView03.setVisibility(View.VISIBLE);
                }
                // Only status 1 selects the first text; any other value, including 0 or an unknown
                // code, selects the second.
                if (sceneEntity.getStatus() == 1){
                    sceneStatus.setText("已开启");
                }
                else {
                    sceneStatus.setText("已关闭");
                }


                // A new listener is attached on each bind. It reads the adapter position at click
                // time rather than the bound position, which can be out of date after addData or
                // removeData.
                scene_click_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, getAdapterPosition());
                        }
                    }
                });
            }


        }

    }




    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * This field and setOnItemClickListener use the listener interface of ConditionExecuteAdapter,
     * not the OnItemClickListener declared in this class, so callers must pass that type.
     */
    public ConditionExecuteAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ConditionExecuteAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


}
