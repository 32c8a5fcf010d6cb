/*
 * Lists watch price entries in a RecyclerView, one line of text per
 * GetWatchDetailResp.WatchPriceParam. Each line is built at bind time from the entry's name, two
 * spaces, the text_symbol_add string resource, and the entry's text passed through
 * NumberUtils.stringToStringWithPoint2Zero. The Context supplies both the inflater and that
 * string.
 */
package com.brinofen.doloton.views.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinofen.doloton.R;
import com.brinofen.doloton.bean.resp.GetWatchDetailResp;
import com.brinofen.doloton.utils.NumberUtils;

import java.util.List;

public class WatchDetailPriceAdapter extends RecyclerView.Adapter<WatchDetailPriceAdapter.ViewHolder>{

    private Context context;
    /**
     * 传入的数据
     */
    private List<GetWatchDetailResp.WatchPriceParam> list;

    public WatchDetailPriceAdapter(Context context, List<GetWatchDetailResp.WatchPriceParam> list){
        this.context = context;
        this.list = list;
    }

    /**
     * No notify call is sent here, so the caller has to notify the RecyclerView after swapping the
     * list.
     */
    public void setList(List<GetWatchDetailResp.WatchPriceParam> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null)
            return 0;
        else
            return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_detail_price, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The whole line goes into a single TextView, so the name and the amount cannot be styled
        // separately. Example: the name "Strap" gives "Strap", two spaces, the symbol string, then
        // whatever the NumberUtils call returns for the entry's text.
        String text = list.get(i).getParamsName() + "  " + context.getString(R.string.text_symbol_add) + NumberUtils.stringToStringWithPoint2Zero(list.get(i).getText());
        viewHolder.item_watch_detail_price_tv.setText(text);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView item_watch_detail_price_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_watch_detail_price_tv = itemView.findViewById(R.id.item_watch_detail_price_tv);
        }
    }
}
