/*
 * Shows channel thumbnails and names as cards and opens AkisActivity for the tapped one. It reuses
 * the item_2 card but hides its like button. The reklam_goster string given at construction is
 * forwarded unchanged on every tap, together with the channel's id and name.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.like.LikeButton;
import com.special.worldtv.AkisActivity;
import com.special.worldtv.Models.tumAkisItem;
import com.special.worldtv.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class tumAkisAdapter extends RecyclerView.Adapter<tumAkisAdapter.tumAkisViewHolder> {

    List<tumAkisItem> mList =  new ArrayList<>();
    Picasso picasso;
    Activity _activity;
    /**
     * Never read here except to be copied into the intent, so this adapter gives it no meaning of
     * its own.
     */
    String reklam_goster;

    public class tumAkisViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_cover;
        private TextView tv_title;
        private CardView card_view;
        private LikeButton likeButton;

        public tumAkisViewHolder(View view) {
            super(view);

            iv_cover = view.findViewById(R.id.iv_cover);
            tv_title = view.findViewById(R.id.tv_title);
            card_view = view.findViewById(R.id.card_view);
            likeButton = view.findViewById(R.id.likeButton);
        }
    }

    public tumAkisAdapter(List<tumAkisItem> mList, Picasso picasso, Activity _activity, String reklam_goster) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
        this.reklam_goster = reklam_goster;
    }

    @Override
    public tumAkisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same item_2 layout as the channel list uses outside player mode, so the card contains a
        // like button that has to be hidden on bind.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_2, parent, false);
        return new tumAkisViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final tumAkisViewHolder holder, final int position) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only the first row gets a top margin, so the list starts with one _10sdp gap and the
        // space between cards stays one _10sdp.
        if(position == 0)
            lp.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp));
        else
            lp.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), 0, (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp));

        holder.card_view.setLayoutParams(lp);


        // Loads the thumbnail with fit, which scales it to the image view's measured size.
        picasso.load(mList.get(position).getThumb()).fit().into(holder.iv_cover);
        holder.tv_title.setText(mList.get(position).getCh_name());

        // Hidden on every bind because the layout shows the button; this adapter never sets a like
        // listener.
        holder.likeButton.setVisibility(View.GONE);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // Extras are keyed ch_id, ch_name and reklam_goster, and the position captured at
                // bind picks the row.
                Intent I = new Intent(_activity, AkisActivity.class);
                I.putExtra("ch_id", mList.get(position).getId());
                I.putExtra("ch_name", mList.get(position).getCh_name());
                I.putExtra("reklam_goster", reklam_goster);
                _activity.startActivity(I);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
