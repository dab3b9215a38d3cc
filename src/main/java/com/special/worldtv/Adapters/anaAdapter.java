/*
 * Binds anaItem entries to item_1 cards and turns a tap on a card into navigation chosen by the
 * item's action code. onBindViewHolder sets the margins, the importance dot, the page name and the
 * image. It then installs a click listener that reads the item's action and either starts an
 * activity or opens a store page through sh. The reklam_goster string given to the constructor is
 * never shown; it is only forwarded as an extra to AkisActivity and TumYayinAkisActivity. Every
 * activity is started from the Activity passed to the constructor.
 */
package com.special.worldtv.Adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

import com.special.worldtv.AkisActivity;
import com.special.worldtv.InfoActivity;
import com.special.worldtv.Models.anaItem;
import com.special.worldtv.R;
import com.special.worldtv.SelectionActivity;
import com.special.worldtv.TumYayinAkisActivity;
import com.special.worldtv.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class anaAdapter extends RecyclerView.Adapter<anaAdapter.anaViewHolder> {

    List<anaItem> mList = new ArrayList<>();
    Picasso picasso;
    String reklam_goster;
    Activity _activity;

    public anaAdapter(List<anaItem> mList, Picasso picasso, Activity _activity, String reklam_goster) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
        this.reklam_goster = reklam_goster;
    }

    @NonNull
    @Override
    public anaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_1, parent, false);
        return new anaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull anaViewHolder holder, final int position) {

        // Params are rebuilt on each bind so a recycled holder drops the top margin it may have
        // had at position 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only position 0 gets a top margin. If _12sdp is 24px, card 0 sits 24px from the top, and
        // each later card begins 24px below the one before it, because the previous card's bottom
        // margin is the only gap.
        if (position == 0) {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp),
                    (int) _activity.getResources().getDimension(R.dimen._12sdp),
                    (int) _activity.getResources().getDimension(R.dimen._12sdp),
                    (int) _activity.getResources().getDimension(R.dimen._12sdp));
        }

        else {
            layoutParams.setMargins((int) _activity.getResources().getDimension(R.dimen._12sdp),
                    0,
                    (int) _activity.getResources().getDimension(R.dimen._12sdp),
                    (int) _activity.getResources().getDimension(R.dimen._12sdp));
        }

        holder.card_view.setLayoutParams(layoutParams);


        // A getIsImp value of 1 selects the filled circle; any other value, such as 0 or 2,
        // selects the plain one. Both branches set a background, so a recycled holder never keeps
        // the previous item's dot.
        if (mList.get(position).getIsImp() == 1) {
            holder.isImp.setBackgroundResource(R.drawable.circle_active);
        } else {
            holder.isImp.setBackgroundResource(R.drawable.circle);
        }

        holder.sayfa_adi.setText(mList.get(position).getSayfa_adi());

        picasso.load(mList.get(position).getImg()).fit().into(holder.country_foto);

        // The listener captures the position passed to this bind, so a tap reads whatever item
        // sits at that index in mList at click time.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // Action codes are compared case-sensitively. getAction must not return null, or
                // equals throws. A code that matches no branch makes the tap do nothing beyond the
                // log entry.
                String action = mList.get(position).getAction();
                if (action.equals("p")) {

                    // For "p", the item's data is opened as a URL in WebViewActivity under a fixed
                    // title.
                    Intent intent = new Intent(_activity, WebViewActivity.class);
                    intent.putExtra("url", mList.get(position).getData());
                    intent.putExtra("title", "Attention of Publication Owner");
                    _activity.startActivity(intent);

                } else if (action.equals("y") || action.equals("yr")) {

                    // "y" and "yr" both lead here: AkisActivity with ch_id "all", a fixed heading
                    // and the reklam_goster value.
                    Intent intent = new Intent(_activity, AkisActivity.class);
                    intent.putExtra("ch_id", "all");
                    intent.putExtra("ch_name", "What's on TV tonight?");
                    intent.putExtra("reklam_goster", reklam_goster);
                    _activity.startActivity(intent);
                    
                } else if (action.equals("t")) {

                    // For "t", only reklam_goster is passed on.
                    Intent intent = new Intent(_activity, TumYayinAkisActivity.class);
                    intent.putExtra("reklam_goster", reklam_goster);
                    _activity.startActivity(intent);

                } else if (action.equals("c")) {

                    // For "c", SelectionActivity gets the fixed cat_id "list", the item's data as
                    // url and the page name as title.
                    Intent intent = new Intent(_activity, SelectionActivity.class);
                    intent.putExtra("cat_id", "list");
                    intent.putExtra("url", mList.get(position).getData());
                    intent.putExtra("title", mList.get(position).getSayfa_adi());
                    _activity.startActivity(intent);

                } else if (action.equals("s")) {

                    // For "s", an empty argument makes sh open the store listing of this app's own
                    // package.
                    sh("");

                } else if (action.equals("d")) {

                    // For "d", the item's data is taken as a package id, and sh opens that
                    // package's store listing.
                    sh(mList.get(position).getData());
                } else if (action.equals("b")) {

                    // For "b", the item's data is passed as the email extra.
                    Intent intent = new Intent(_activity, InfoActivity.class);
                    intent.putExtra("email", mList.get(position).getData());
                    _activity.startActivity(intent);
                }
            }
        });

    }

    public void sh(String dt) {
        if (dt.length() > 0) {
            Uri uri = Uri.parse("market://details?id=" + dt);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags keep the store screen out of this app's back stack and let it open as a
            // separate task. The web fallback below is started without them.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {

                _activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

                _activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + dt)));
            }
        } else {
            Uri uri = Uri.parse("market://details?id=" + _activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {

                _activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {

                _activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + _activity.getPackageName())));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }



    /**
     * Finds the four child views once per inflated card, so binds reuse the references instead of
     * searching the view tree again.
     */
    public class anaViewHolder extends RecyclerView.ViewHolder {
        private View isImp;
        private TextView sayfa_adi;
        private CardView card_view;
        private ImageView country_foto;

        public anaViewHolder(View itemView) {
            super(itemView);
            isImp = itemView.findViewById(R.id.isImp);
            sayfa_adi = itemView.findViewById(R.id.sayfa_adi);
            card_view = itemView.findViewById(R.id.card_view);
            country_foto = itemView.findViewById(R.id.country_foto);
        }
    }
}
