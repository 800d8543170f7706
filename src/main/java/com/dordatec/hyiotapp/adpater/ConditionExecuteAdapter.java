/*
 * Drives a scene-editing list that mixes row kinds chosen by each SceneEntity's getItemType: 0 is
 * a section heading, 1 a condition row, 2 a device name and status row, and any other value an
 * "add" row. onCreateViewHolder inflates the matching layout and holder for each type.
 * onBindViewHolder casts the holder back by the same type and fills it. Taps on headings, delete
 * buttons and add rows all go to the onFlagClick callback with the view, position and type, and
 * the caller decides what each tap does. setList replaces the caller's list and rebinds every row.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.SceneEntity;

import java.util.List;

public class ConditionExecuteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Receives every tap in this adapter; it is called without a null check, so setOnFlagClick
     * must be called before rows can be tapped.
     */
    public onFlagClick onFlagClick;

    private List<SceneEntity> specailList;
    private Context mContext = null;
    private LayoutInflater mInflater;

    public ConditionExecuteAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setList(List<SceneEntity> list) {
        specailList = list;
        notifyDataSetChanged();
    }

    public ConditionExecuteAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(ConditionExecuteAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The view type is the entity's own item type, so the list's content alone decides each row's
     * layout; for example, types [0,1,3,0,2,3] give a heading, a condition, an add row, a heading,
     * a device row and an add row.
     */
    @Override
    public int getItemViewType(int position) {
        return specailList.get(position).getItemType();
    }


    public void setOnFlagClick(ConditionExecuteAdapter.onFlagClick onFlagClick){
        this.onFlagClick = onFlagClick;
    }
    public interface onFlagClick{
        void onFClick(View view, int position, int type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than 0, 1 and 2 all fall through to the last branch, so any unknown type is
        // shown as an add row.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.item_comment_message_layout, parent, false);
            ConditionExecuteHolder conditionHolder = new ConditionExecuteHolder(view);
            return conditionHolder;
        }else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.item_condition_list_layout, parent, false);
            ConditionExecuteHolder1 conditionExecuteHolder1 = new ConditionExecuteHolder1(view);
            return conditionExecuteHolder1;
        }else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.item_condition_execute_list_layout, parent, false);
            ConditionExecuteHolder2 conditionExecuteHolder2 = new ConditionExecuteHolder2(view);
            return conditionExecuteHolder2;
        }else {
            View view = mInflater.inflate(R.layout.item_condition_a_message_list_layout, parent, false);
            ConditionExecuteHolder3 conditionExecuteHolder3 = new ConditionExecuteHolder3(view);
            return conditionExecuteHolder3;
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SceneEntity sceneEntity = specailList.get(position);

        // Taken from the same entity that decided the holder in onCreateViewHolder, so each cast
        // below matches the holder that was created.
        final  int type = getItemViewType(position);
        if (type == 0) {
            ConditionExecuteHolder conditionHolder = (ConditionExecuteHolder)holder;
            // Only the heading at position 0 reads "触发条件" (trigger condition); every other heading
            // reads "执行任务" (execute task), so the trigger section has to come first in the list.
            if (position == 0) {
                conditionHolder.condition_text_view.setText("触发条件");
            }else {
                conditionHolder.condition_text_view.setText("执行任务");
            }

            conditionHolder.r_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFlagClick.onFClick(view, position, type);
                }
            });

        }else if (type == 1) {
            ConditionExecuteHolder1 conditionExecuteHolder1 = (ConditionExecuteHolder1)holder;
            // Joins parameter name, second condition and parameter value with no separator; for
            // example, the parts "A", "=" and "1" show as "A=1".
            String deviceInfo = sceneEntity.getParamsName()+sceneEntity.getSecondCondition()+sceneEntity.getParamsValue();
            conditionExecuteHolder1.condition_text.setText(deviceInfo);
            conditionExecuteHolder1.delete_click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFlagClick.onFClick(view, position, type);
                }
            });
        }else if (type == 2) {
            ConditionExecuteHolder2 conditionExecuteHolder2 = (ConditionExecuteHolder2)holder;
            conditionExecuteHolder2.device_name.setText(sceneEntity.getParamsName());
            conditionExecuteHolder2.device_status.setText(sceneEntity.getParamsValue());
            conditionExecuteHolder2.delete_click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFlagClick.onFClick(view, position, type);
                }
            });
        }else {
            ConditionExecuteHolder3 conditionHolder3 = (ConditionExecuteHolder3)holder;
            // Only the add row in the very last position gets the "添加执行任务" (add execute task)
            // label; add rows anywhere else get "选择智能设备" (select smart device).
            if (position == specailList.size()-1) {
                // 1 once any trigger condition item is present in the list
                int hasCondition = 0;
                // Scans the whole list each time the last row is bound. The loop does not stop at
                // the first match, but the result is the same either way.
                for (int i = 0; i < specailList.size(); i++){
                    if (specailList.get(i).getItemType() == 1) {
                        hasCondition = 1;
                    }
                }
                // With no condition row in the list, the last add row shows the add icon; once a
                // condition row exists, it shows addblack instead. The label and the callback are
                // the same in both branches.
                if (hasCondition == 0){
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.add);
                    conditionHolder3.add_img.setImageDrawable(drawable);
                    conditionHolder3.m_t.setText("添加执行任务");
                    conditionHolder3.executeDevice_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onFlagClick.onFClick(view, position, type);
                        }
                    });
                }else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.addblack);
                    conditionHolder3.add_img.setImageDrawable(drawable);
                    conditionHolder3.m_t.setText("添加执行任务");
                    conditionHolder3.executeDevice_click.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onFlagClick.onFClick(view, position, type);
                        }
                    });
                }

            }else {
                // Add rows that are not last always use the addblack icon.
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.addblack);
                conditionHolder3.add_img.setImageDrawable(drawable);
                conditionHolder3.m_t.setText("选择智能设备");
                conditionHolder3.executeDevice_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onFlagClick.onFClick(view, position, type);
                    }
                });
            }


        }


    }


    @Override
    public int getItemCount() {
        return specailList.size();
    }

}
