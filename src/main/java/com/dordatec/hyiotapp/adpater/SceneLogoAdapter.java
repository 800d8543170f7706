/*
 * Shows a list of scene execution records in a RecyclerView, one row per TbSceneSystemMessage.
 * setList swaps in the list and redraws every row. onBindViewHolder fills a SceneLogoHolder with
 * the scene name, a condition-plus-action line, and the month, day and time taken from the
 * record's execute time. Row clicks go to the single listener set through setOnItemClickListener.
 */
package com.dordatec.hyiotapp.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatec.hyiotapp.R;
import com.dordatec.hyiotapp.entity.TbSceneSystemMessage;
import com.dordatec.hyiotapp.utils.SaveNote;

import java.util.List;

public class SceneLogoAdapter extends RecyclerView.Adapter<SceneLogoHolder>{

    private Context mContext = null;
    private LayoutInflater mInflater;

    /**
     * The list is kept by reference as passed in. It stays null until setList runs, and both
     * getItemCount and onBindViewHolder read it directly, so setList must be called with a
     * non-null list first.
     */
    private List<TbSceneSystemMessage> specailList;


    public SceneLogoAdapter(Context context){
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setList(List<TbSceneSystemMessage> sList){
        this.specailList = sList;
        notifyDataSetChanged();
    }

    @Override
    public SceneLogoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_system_logo_list_month, parent, false);

        return new SceneLogoHolder(v);
    }

    @Override
    public void onBindViewHolder(final SceneLogoHolder holder, final int position) {
        TbSceneSystemMessage sceneSystemMessage =  specailList.get(position);
        holder.status_tv.setText(sceneSystemMessage.getSceneName());
        // The condition is put in brackets and the execute text is appended after it, so condition
        // "A" with execute text "B执行动作2" becomes "[A]B执行动作[关]" after the rewrites below.
        String conditionStr = "["+sceneSystemMessage.getSceneCondition()+"]";
        String executeStr = sceneSystemMessage.getExecuteDevice();
        String text = conditionStr+executeStr;
        // Each action code is rewritten. replaceAll takes a regex, and these
        // literals hold no metacharacters.
        if (text.contains("执行动作1")){
            text = text.replaceAll("执行动作1","执行动作[开]");
        }
        if (text.contains("执行动作2")){
            text = text.replaceAll("执行动作2","执行动作[关]");
        }
        if (text.contains("执行动作3")){
            text = text.replaceAll("执行动作3","执行动作[停]");
        }
        holder.action_tv.setText(text);
        // Month, day and time all come from the same execute time through SaveNote; only the day
        // gets the 日 suffix here.
        String month = SaveNote.formatMonth(sceneSystemMessage.getExecuteTime());
        holder.month_tv.setText(month);
        String day = SaveNote.formatDay(sceneSystemMessage.getExecuteTime());
        day += "日";
        holder.day_tv.setText(day);
        holder.execute_time.setText(SaveNote.formatTime(sceneSystemMessage.getExecuteTime()));


        holder. scene_click_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setOnItemClickListener is called are dropped.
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


    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public SceneLogoAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(SceneLogoAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


}
