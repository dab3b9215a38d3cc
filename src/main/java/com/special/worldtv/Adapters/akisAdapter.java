/*
 * Binds a list of akisItem records into item_0 cards for a RecyclerView, one card per list entry.
 * The constructor stores the list, the shared Picasso loader and the host Activity.
 * onCreateViewHolder inflates a card, and akisViewHolder looks up its child views once.
 * onBindViewHolder then sets the card's margins, fills the text fields and progress bar, and
 * starts an asynchronous thumbnail load. The list is held by reference, so the item count and
 * contents follow whatever the caller's list holds when each bind runs.
 */
package com.special.worldtv.Adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.special.worldtv.Models.akisItem;
import com.special.worldtv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class akisAdapter extends RecyclerView.Adapter<akisAdapter.akisViewHolder> {

    /**
     * Read directly by getItemCount and onBindViewHolder; the constructor replaces this initial
     * empty list with the caller's list.
     */
    List<akisItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;

    public akisAdapter(List<akisItem> mList, Picasso picasso, Activity _activity) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
    }

    @NonNull
    @Override
    public akisViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_0, parent, false);
        return new akisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull akisViewHolder holder, final int position) {

        // New params are built on every bind because holders are recycled. A card first bound at
        // position 0 would otherwise keep its top margin when reused lower in the list.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only the first card gets a top margin; every other card gets 0 on top, so the gap
        // between two cards is just the previous card's bottom margin. If _10sdp resolves to 20px,
        // card 0 is inset 20px on all sides and card 1 starts 20px below it, not 40px.
        // getDimension returns float pixels, which the int cast truncates.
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


        // fit() makes Picasso wait until the ImageView is measured, then scale the image to that
        // size.
        picasso.load(mList.get(position).getThumb()).fit().into(holder.iv_cover);
        holder.tv_title.setText(mList.get(position).getTitle());
        holder.ch_name.setText(mList.get(position).getCh_name());
        holder.yayin_saati.setText("Yayın Saati: "+mList.get(position).getYayin_zamani());
        holder.desc.setText(mList.get(position).getDesc());

        holder.progress_view.setProgressColor(ContextCompat.getColor(_activity, R.color.orange));
        holder.progress_view.setProgressBackgroundColor(ContextCompat.getColor(_activity, R.color.brown));
        holder.progress_view.setMax(100);
        // getOran must hold a decimal integer string, or parseInt throws NumberFormatException
        // during the bind. For example, "45" fills 45 of the 100 max, while "45%" or null fails.
        holder.progress_view.setProgress(Integer.parseInt(mList.get(position).getOran()));

        // A tap only writes a "k9" debug log entry; no screen is opened.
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



    public class akisViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_cover;
        private TextView tv_title;
        private TextView yayin_saati;
        private TextView ch_name;
        private TextView desc;
        private RoundCornerProgressBar progress_view;
        private CardView card_view;

        public akisViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            yayin_saati = itemView.findViewById(R.id.yayin_saati);
            ch_name = itemView.findViewById(R.id.ch_name);
            desc = itemView.findViewById(R.id.desc);
            progress_view = itemView.findViewById(R.id.progress_view);
            card_view = itemView.findViewById(R.id.card_view);
        }
    }
}
