/*
 * Binds catItem categories to item_1 cards and maps a tap to a screen chosen by the item's action
 * code. onBindViewHolder sets the margins, the category name and the category image, then installs
 * a listener that starts an activity or calls sh. sh opens a Play Store listing, using the market:
 * scheme with a web fallback. The host Activity from the constructor supplies the dimensions and
 * starts every activity.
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
import com.special.worldtv.KanalListActivity;
import com.special.worldtv.Models.catItem;
import com.special.worldtv.R;
import com.special.worldtv.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class catAdapter extends RecyclerView.Adapter<catAdapter.catViewHolder> {

    List<catItem> mList = new ArrayList<>();
    Picasso picasso;
    Activity _activity;

    public catAdapter(List<catItem> mList, Picasso picasso, Activity _activity) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
    }

    @NonNull
    @Override
    public catViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_1, parent, false);
        return new catViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull catViewHolder holder, final int position) {

        // Params are rebuilt on each bind so a recycled holder drops the top margin it may have
        // had at position 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT
                ,LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only position 0 gets a top margin. If _12sdp is 24px, card 0 is inset 24px on every
        // side, and card 1 starts 24px below card 0, because its own top margin is 0.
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

        // The category name is written into the sayfa_adi view, which item_1 provides for the
        // title text.
        holder.sayfa_adi.setText(mList.get(position).getKategory());

        picasso.load(mList.get(position).getCat_foto()).fit().into(holder.country_foto);

        // The listener keeps the bind-time position and reads mList at that index when tapped.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // Codes are case-sensitive, so "e" does not match "E". A null action throws, and
                // an unmatched code does nothing beyond the log entry.
                String action = mList.get(position).getAction();
                if (action.equals("w")) {

                    // For "w", cat_url is opened as a web page titled with the category name.
                    Intent intent = new Intent(_activity, WebViewActivity.class);
                    intent.putExtra("url", mList.get(position).getCat_url());
                    intent.putExtra("title", mList.get(position).getKategory());
                    _activity.startActivity(intent);

                } else if (action.equals("E")) {

                    // For "E", cat_url is passed as the ch_id extra. No reklam_goster extra is
                    // added here, unlike the AkisActivity launch in anaAdapter.
                    Intent intent = new Intent(_activity, AkisActivity.class);
                    intent.putExtra("ch_id", mList.get(position).getCat_url());
                    intent.putExtra("ch_name", mList.get(position).getKategory());
                    _activity.startActivity(intent);

                } else if (action.equals("L")) {

                    // "L" and "F" both open KanalListActivity. "L" sends cat_url as cat_id, while
                    // "F" sends the item's getCat_id value.
                    Intent intent = new Intent(_activity, KanalListActivity.class);
                    intent.putExtra("cat_id", mList.get(position).getCat_url());
                    intent.putExtra("title", mList.get(position).getKategory());
                    _activity.startActivity(intent);

                } else if (action.equals("F")) {

                    Intent intent = new Intent(_activity, KanalListActivity.class);
                    intent.putExtra("cat_id", mList.get(position).getCat_id());
                    intent.putExtra("title", mList.get(position).getKategory());
                    _activity.startActivity(intent);

                } else if (action.equals("i")) {

                    // For "i", an empty argument makes sh open this app's own store listing.
                    sh("");

                }
            }
        });

    }

    public void sh(String dt) {
        if (dt.length() > 0) {
            Uri uri = Uri.parse("market://details?id=" + dt);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags keep the store screen off this app's back stack as a separate task. The
            // fallback web intent is started without them.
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
     * Finds the card's child views once at inflation; binds then write to these cached references.
     */
    public class catViewHolder extends RecyclerView.ViewHolder {
        private View isImp;
        private TextView sayfa_adi;
        private CardView card_view;
        private ImageView country_foto;

        public catViewHolder(View itemView) {
            super(itemView);
            isImp = itemView.findViewById(R.id.isImp);
            sayfa_adi = itemView.findViewById(R.id.sayfa_adi);
            card_view = itemView.findViewById(R.id.card_view);
            country_foto = itemView.findViewById(R.id.country_foto);
        }
    }
}
