/*
 * Shows browsing history as expandable date groups (HistoryResp) holding watch entries
 * (WatchListBean), using the base adapter's expand and collapse. Checked and editing state live in
 * public fields on the beans, and each bind reads them back. setEditing and checkedAll walk only
 * the group items and push the state down to their sub-items before a full refresh. Every change
 * to checked state posts a HISTORY_ITEM message on the default EventBus, so whatever shows the
 * selection can update.
 */
package com.brinofen.doloton.views.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.base.Message;
import com.brinofen.doloton.bean.resp.HistoryResp;
import com.brinofen.doloton.inter.OnCommonClickListener;
import com.brinofen.doloton.utils.CalendarUtils;
import com.brinofen.doloton.utils.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 浏览历史
 */
public class BrowserHistorysAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int LEVEL_ONE = 0;
    public static final int LEVEL_TWO = 1;

    private OnCommonClickListener listener;

    public BrowserHistorysAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(LEVEL_ONE, R.layout.layout_item_history);
        addItemType(LEVEL_TWO, R.layout.layout_item_history_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case LEVEL_ONE:
                HistoryResp one = (HistoryResp) item;
                helper.setText(R.id.tv_dt, CalendarUtils.getShowDate(one.getDate()));
                if (one.isChecked) {
                    helper.setChecked(R.id.checkbox, true);
                } else {
                    helper.setChecked(R.id.checkbox, false);
                }
                // The group checkbox is only visible while editing.
                helper.setGone(R.id.checkbox, one.isEdting);
                helper.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the group and all its entries to the opposite of the group's
                        // current state; a full refresh is used because expanded entries sit at
                        // other positions.
                        checkAllSubItem(one, !one.isChecked);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.HISTORY_ITEM));
                    }
                });

                // arrow_down means expanded and arrow_up collapsed; the click handler below sets
                // the same pairing.
                helper.setImageResource(R.id.iv_arrow, one.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_up);
                helper.getView(R.id.rel_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, because expanding or collapsing an earlier group
                        // shifts this row's position.
                        int pos = helper.getAdapterPosition();
                        if (one.isExpanded()) {
                            // The arrow is set on this holder straight away, after the group has
                            // been collapsed or expanded with animation.
                            collapse(pos, true);
                            helper.setImageResource(R.id.iv_arrow, R.mipmap.arrow_up);
                        } else {
                            expand(pos, true);
                            helper.setImageResource(R.id.iv_arrow, R.mipmap.arrow_down);
                        }
                    }
                });


                break;
            case LEVEL_TWO:
                HistoryResp.WatchListBean bean = (HistoryResp.WatchListBean) item;
                helper.setText(R.id.tv_name, bean.getName());
                // An empty price or one at or below zero shows the no-price text: "0" shows
                // text_watch_price_no, "1200" shows "￥1200". A non-numeric price makes
                // Double.valueOf throw NumberFormatException.
                if (TextUtils.isEmpty(bean.getPrice()) || Double.valueOf(bean.getPrice()) <= 0) {
                    helper.setText(R.id.tv_price, R.string.text_watch_price_no);
                } else {
                    helper.setText(R.id.tv_price, String.format("￥%s", bean.getPrice()));
                }
                // Only the last row of the whole data list hides its divider; INVISIBLE keeps the
                // space it takes.
                if (helper.getAdapterPosition() == getData().size() - 1) {
                    helper.getView(R.id.view_line).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
                }
                GlideUtil.loadAESImageIntoImageView(mContext, bean.getImageUrl(), helper.getView(R.id.iv_logo), null);
                helper.getView(R.id.ll_item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In editing mode a tap on the row toggles its check, rebinds just this
                        // row and posts the event; outside editing it goes to the listener.
                        if (bean.isEdting) {
                            bean.isChecked = !bean.isChecked;
                            notifyItemChanged(helper.getAdapterPosition());
                            EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.HISTORY_ITEM));
                        } else {
                            if (listener != null) {
                                listener.onClick(LEVEL_TWO, helper.getAdapterPosition(), bean);
                            }
                        }
                    }
                });

                if (bean.isChecked) {
                    helper.setChecked(R.id.checkbox, true);
                } else {
                    helper.setChecked(R.id.checkbox, false);
                }
                helper.setGone(R.id.checkbox, bean.isEdting);
                helper.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag without rebinding, since the CheckBox has already toggled
                        // itself; the parent group's checkbox is left as it was.
                        bean.isChecked = !bean.isChecked;
                        EventBus.getDefault().post(new Message<>().setMsg_id(Message.MsgId.HISTORY_ITEM));
                    }
                });
                break;
        }
    }

    /**
     * Sets the group flag and copies it to every entry. hasSubItem skips groups with no entries.
     * Nothing is refreshed here, so callers must notify.
     */
    public void checkAllSubItem(HistoryResp resp, boolean isChecked) {
        resp.isChecked = isChecked;
        if (resp.hasSubItem()) {
            for (HistoryResp.WatchListBean bean : resp.getSubItems()) {
                bean.isChecked = resp.isChecked;
            }
        }
    }

    /**
     * 全选或取消全选
     */
    public void checkedAll(boolean isChecked) {
        // Only group items are visited; entries are reached through their groups, so entries of
        // collapsed groups are updated too.
        for (MultiItemEntity multiItemEntity : getData()) {
            if (multiItemEntity.getItemType() == LEVEL_ONE) {
                HistoryResp one = (HistoryResp) multiItemEntity;
                checkAllSubItem(one, isChecked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除逻辑
     */
    public void setEditing(boolean isEditing) {
        // Marks groups and their entries, including collapsed ones, as editing or not, then
        // refreshes so checkboxes show or hide.
        for (MultiItemEntity multiItemEntity : getData()) {
            if (multiItemEntity.getItemType() == LEVEL_ONE) {
                HistoryResp one = (HistoryResp) multiItemEntity;
                one.isEdting = isEditing;
                if (one.hasSubItem()) {
                    for (HistoryResp.WatchListBean bean : one.getSubItems()) {
                        bean.isEdting = isEditing;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnCommonClickListener(OnCommonClickListener listener) {
        this.listener = listener;
    }
}
