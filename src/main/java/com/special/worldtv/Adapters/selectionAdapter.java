/*
 * Shows category names as cards and opens KanalListActivity for the tapped category, passing its
 * id and name. Binding sets the card margins and the title. The tap reads the category from the
 * list by the position captured at bind time.
 */
package com.special.worldtv.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.worldtv.KanalListActivity;
import com.special.worldtv.Models.selectionItem;
import com.special.worldtv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class selectionAdapter extends RecyclerView.Adapter<selectionAdapter.selectionViewHolder> {

    List<selectionItem> mList =  new ArrayList<>();
    Picasso picasso;
    Activity _activity;

    public class selectionViewHolder extends RecyclerView.ViewHolder{

        private TextView sayfa_adi;
        private View isImp;
        private CardView card_view;

        public selectionViewHolder(View view) {
            super(view);

            isImp = view.findViewById(R.id.isImp);
            sayfa_adi = view.findViewById(R.id.sayfa_adi);
            card_view = view.findViewById(R.id.card_view);
        }
    }

    /**
     * Keeps the caller's list object, so getItemCount follows its size.
     */
    public selectionAdapter(List<selectionItem> mList, Picasso picasso, Activity _activity) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
    }

    @Override
    public selectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_1, parent, false);

        return new selectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final selectionViewHolder holder, final int position) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only the first row has a top margin; later rows get sides and bottom only, so adjacent
        // cards sit one _12sdp apart.
        if(position == 0)
            lp.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp));
        else
            lp.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp), 0, (int) _activity.getResources().getDimension(R.dimen._12sdp), (int) _activity.getResources().getDimension(R.dimen._12sdp));

        holder.card_view.setLayoutParams(lp);

        holder.sayfa_adi.setText(mList.get(position).getCat_name());

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // The id and the name go out as extras named cat_id and title, with the id string
                // passed exactly as the item returns it.
                String cat_id = mList.get(position).getId();

                // The screen is started from the stored activity, not from the clicked view's
                // context.
                Intent I = new Intent(_activity, KanalListActivity.class);
                I.putExtra("cat_id", cat_id);
                I.putExtra("title", mList.get(position).getCat_name());
                _activity.startActivity(I);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list at each call.
        return mList.size();
    }
}
