/*
 * Shows the payment channels as fixed-height cells in a RecyclerView and pads the item count with
 * hidden placeholder cells so the last row is full. Each holder sets its own height when it is
 * created: in landscape it is derived from the screen height minus the status bar, otherwise it is
 * the screen width divided by rowCount. Selection state is split between lastPosition and the
 * linearLayout field. Binding highlights the cell at lastPosition, and a click moves the highlight
 * and passes that channel's ChannelModel to the listener.
 */
package com.belrevex.sdk.pay.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevex.sdk.pay.HLPaySDK;
import com.belrevex.sdk.pay.R;
import com.belrevex.sdk.pay.model.ChannelModel;
import com.belrevex.sdk.pay.util.Utils;

import java.util.List;

public class SdkPayTypesAdapter extends RecyclerView.Adapter<SdkPayTypesAdapter.MyViewHolder> {


    /**
     * Background view of the highlighted cell, kept so the next click can reset it to white. Bind
     * sets it for the cell at lastPosition, and a click sets it for the clicked cell.
     */
    private LinearLayout linearLayout;
    /**
     * Adapter position to highlight when bound; -1 highlights nothing. The constructor sets it to
     * defaultPos, and a click to the clicked cell.
     */
    private int lastPosition = -1;
    private Context mContext;
    private List<ChannelModel> mDatas;
    private OnPayTypeClickListener listener;

    /**
     * Cells per row. getItemCount takes the item count modulo this value and getImageItemWidth
     * divides by it, so it must not be zero.
     */
    private int rowCount;

    // Placeholder cells that pad the last row
    private static final int Type_Placeholder = 1;
    /**
     * Real channel cells, at positions below mDatas.size().
     */
    private static final int Type_Common = 0;

    /**
     * defaultPos is highlighted the first time its cell is bound.
     */
    public SdkPayTypesAdapter(Context mContext, List<ChannelModel> mDatas ,int defaultPos, int rowCount) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.lastPosition = defaultPos;
        this.rowCount = rowCount;
    }


    public void setListener(OnPayTypeClickListener listener) {
        this.listener = listener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Both view types use this one layout; a placeholder only differs by being hidden in
        // onBindViewHolder. The parent is passed so the item has layout params for MyViewHolder to
        // resize.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hl_pay_item_pay_type, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A placeholder position lies past the end of mDatas, so no model is read for it.
        if (getItemViewType(position) == Type_Placeholder) {
            holder.linearLayout.setVisibility(View.GONE);
        }else {
            if (lastPosition == position) {
                // Remembers the highlighted view so that a later click on another cell can clear
                // it.
                linearLayout = holder.linearLayout;
                holder.linearLayout.setBackgroundResource(R.drawable.hl_sdk_checkbox);
            } else {
                holder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.TextColorWhite));
            }
            final ChannelModel model = mDatas.get(position);
            holder.imageView.setImageResource(model.getrID());
            holder.textView.setText(model.getName());

            // The listener captures the bind-time position and model. It clears the previous
            // highlight, marks this cell, updates lastPosition, then notifies the listener if one
            // is set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (linearLayout != null) {
                        linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.TextColorWhite));
                    }
                    linearLayout = holder.linearLayout;
                    linearLayout.setBackgroundResource(R.drawable.hl_sdk_checkbox);
                    lastPosition = position;
                    if (listener != null) {
                        listener.onPayTypeClick(model);
                    }

                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, positions 0 to 4 are common cells and 5 onward are placeholders.
        return mDatas.size() > position ? Type_Common : Type_Placeholder;
    }



    @Override
    public int getItemCount() {
        // Rounds the count up to a multiple of rowCount. With 5 items and rowCount 3: 5 % 3 = 2,
        // so 5 + (3 - 2) = 6. Six items stay 6, and an empty list gives 0.
        return mDatas.size() % rowCount == 0 ? mDatas.size() : mDatas.size() + (rowCount - mDatas.size() % rowCount);
    }


    private int getImageItemWidth() {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // Portrait cells are as tall as one column is wide, for example 1080 / 4 = 270 px.
        return screenWidth / rowCount;
    }

    private int measuredViewHeight(View v) {

        int barHeight = Utils.getStatusHeight(mContext);
        int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        float density = mContext.getResources().getDisplayMetrics().density;
        // Scales the height below the status bar by 360/560 and then by 285/360, subtracts density
        // after each step, and halves the result. The first division is integer division. For a
        // 1080 px height, a 60 px bar and density 3: 1020*360/560 = 655, then 655 - 3 = 652, then
        // 652*285/360 ≈ 516.2, then 516.2 - 3 ≈ 513.2, and halving gives 256.
        return (int) ((((screenHeight - barHeight) * 360 / 560 - density) * 285 / 360 - density) / 2);
    }


    /**
     * Sets the item height in the constructor, so that height is computed once per holder. In
     * landscape, mContext must be an Activity because of the cast.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            int height;
            if(HLPaySDK.instance.channelInfo.isLandscape()){
                 View v = ((Activity)mContext).findViewById(R.id.hl_ll_pay_type_selected);
                 height = measuredViewHeight(v);
            }else {
                height = getImageItemWidth();
            }

            lp.height = height;
            itemView.setLayoutParams(lp);


            textView = (TextView) itemView.findViewById(R.id.hl_tv_pay_desc);
            imageView = (ImageView) itemView.findViewById(R.id.hl_iv_pay_icon);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.hl_ll_pay_type);

        }

        TextView textView;
        ImageView imageView;
        LinearLayout linearLayout;


    }

    /**
     * Receives the model of a real cell when it is clicked; placeholders get no click listener.
     */
    public  interface  OnPayTypeClickListener {
        void onPayTypeClick(ChannelModel model);
    }
}
