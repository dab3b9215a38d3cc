/*
 * Shows chItem channels as item_0 cards, each with a photo and a name. The constructor stores the
 * caller's list, the shared Picasso loader and the host Activity. onCreateViewHolder inflates a
 * card, and chViewHolder finds its views. onBindViewHolder then applies the margins, starts the
 * photo load and sets the name. The item count is the current size of the stored list.
 */
package com.special.worldtv.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.special.worldtv.Models.chItem;
import com.special.worldtv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class chAdapter extends RecyclerView.Adapter<chAdapter.chViewHolder> {

    List<chItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;

    public chAdapter(List<chItem> mList, Picasso picasso, Activity _activity) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
    }

    @NonNull
    @Override
    public chViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_0, parent, false);
        return new chViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull chViewHolder holder, final int position) {

        // Params are rebuilt on each bind so a recycled holder drops the top margin it may have
        // had at position 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only position 0 gets a top margin. If _10sdp is 20px, card 0 is inset 20px all round,
        // and later cards sit 20px apart, because each has a top margin of 0.
        if (position == 0) {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp),
                    (int) _activity.getResources().getDimension(R.dimen._10sdp),
                    (int) _activity.getResources().getDimension(R.dimen._10sdp),
                    (int) _activity.getResources().getDimension(R.dimen._10sdp));
        }

        else {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp),
                    0,
                    (int) _activity.getResources().getDimension(R.dimen._10sdp),
                    (int) _activity.getResources().getDimension(R.dimen._10sdp));
        }

        holder.card_view.setLayoutParams(layoutParams);

        // Unlike akisAdapter, no fit() is used, so Picasso does not resize the image to the view;
        // the ImageView scales it as drawn.
        picasso.load(mList.get(position).getPhoto()).into(holder.iv_cover);
        holder.tv_title.setText(mList.get(position).getName());

        // A tap only writes a "k9" debug log entry.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * Only iv_cover, tv_title and card_view are looked up in item_0, and onBindViewHolder writes
     * only to these three.
     */
    public class chViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_genre;
        private TextView tv_quality;
        private TextView tv_rating;
        private TextView tv_year;
        private ImageView iv_cover;
        private TextView tv_title;
        private CardView card_view;

        public chViewHolder(View itemView) {
            super(itemView);

            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            card_view = itemView.findViewById(R.id.card_view);

        }
    }
}
