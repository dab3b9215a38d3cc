/*
 * Binds a list of channels to cards and, on a tap, works out a stream url and opens a player
 * screen. Binding sets the card margins, loads the logo and sets the title. Outside player mode it
 * also ties the like button to the functions helper for the item. The tap handler walks the item's
 * parallel per-server lists on a new thread. A server with no pattern is handed straight on, while
 * one with a pattern is fetched through GetSource and matched. The player type picks the target
 * activity and extras, and the whole list is sent along as JSON with the item's index.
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

import com.google.gson.Gson;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.special.worldtv.Libs.GetSource;
import com.special.worldtv.Libs.f;
import com.special.worldtv.Models.kanalItem;
import com.special.worldtv.Models.yayinItem;
import com.special.worldtv.PlayerActivity;
import com.special.worldtv.R;
import com.special.worldtv.VitamioPlayerActivity;
import com.special.worldtv.WebViewActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RecyclerView adapter over kanalItem rows. The mode, fixed at construction, switches the inflated
 * layout, and it decides whether the like button is wired up and whether a tap opens a player.
 */
public class kanalListAdapter extends RecyclerView.Adapter<kanalListAdapter.kanalListViewHolder> {

    /**
     * Replaced by the list given to the constructor, so the adapter reads the caller's list object
     * directly and getItemCount follows its size.
     */
    List<kanalItem> mList =  new ArrayList<>();
    Picasso picasso;
    Activity _activity;
    /**
     * Compared against "player" in onCreateViewHolder, onBindViewHolder and the click handler; it
     * must not be null, since equals is called on it.
     */
    String mode;
    /**
     * One helper instance, shared by every bound row, for the like-state lookup and the add and
     * remove calls.
     */
    f functions = new f();

    /**
     * Caches the four child views, looked up once per inflated card, so binding a recycled card
     * skips findViewById. The like button is looked up in both layouts but configured only outside
     * player mode.
     */
    public class kanalListViewHolder extends RecyclerView.ViewHolder{

        private ImageView iv_cover;
        private TextView tv_title;
        private CardView card_view;
        private LikeButton likeButton;

        public kanalListViewHolder(View view) {
            super(view);

            iv_cover = view.findViewById(R.id.iv_cover);
            tv_title = view.findViewById(R.id.tv_title);
            card_view = view.findViewById(R.id.card_view);
            likeButton = view.findViewById(R.id.likeButton);
        }
    }

    public kanalListAdapter(List<kanalItem> mList, Picasso picasso, Activity _activity, String mode) {
        this.mList = mList;
        this.picasso = picasso;
        this._activity = _activity;
        this.mode = mode;
    }

    @Override
    public kanalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Player mode inflates the compact item_2_mini card; any other mode value, including an
        // empty string, falls to item_2.
        View v = mode.equals("player") ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_2_mini, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_2, parent, false);

        return new kanalListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final kanalListViewHolder holder, final int position) {

        // A fresh LayoutParams is built on each bind, because the margins depend on position and a
        // recycled card must not keep the previous row's values.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Only the first row gets a top margin; every later row has top 0 and bottom _10sdp, so
        // the gap between two cards is one _10sdp rather than two. getDimension returns pixels as
        // a float and the cast truncates, so 27.5 becomes 27.
        if(position == 0)
            lp.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp));
        else
            lp.setMargins((int) _activity.getResources().getDimension(R.dimen._10sdp), 0, (int) _activity.getResources().getDimension(R.dimen._10sdp), (int) _activity.getResources().getDimension(R.dimen._10sdp));

        holder.card_view.setLayoutParams(lp);

        // Picasso rejects an empty path, so an empty logo string loads no path and clears the
        // recycled image.
        if (mList.get(position).getKanalLogo().length() > 0) {
            picasso.load(mList.get(position).getKanalLogo()).fit().into(holder.iv_cover);
        } else {
            picasso.load((String) null).fit().into(holder.iv_cover);
        }

        // The liked state is set on every bind, in both directions, because a recycled card would
        // otherwise keep the previous row's state.
        if(!mode.equals("player")){
            if(functions.searchExternalChannels(_activity, mList.get(position)))
                holder.likeButton.setLiked(true);
            else
                holder.likeButton.setLiked(false);

            // A new listener replaces the old one on each bind. The callbacks find the row through
            // the captured position; liking passes the whole item, while unliking passes only the
            // channel name.
            holder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    functions.addExternalChannels(_activity, mList.get(position));
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    functions.removeExternalChannels(_activity, mList.get(position).getKanalAdi());
                }
            });
        }

        holder.tv_title.setText(mList.get(position).getKanalAdi());

        // The listener captures this bind's position, and every lookup inside it calls
        // mList.get(position) when the tap happens, so it reads whatever the list holds at that
        // index at that moment.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("k9", "clicked");

                // In player mode the tap does nothing beyond logging. Otherwise the servers are
                // tried on a thread of their own, since a server's page may be fetched.
                if(!mode.equals("player")) new Thread(new Runnable() { @Override public void run() {
                    // The whole channel list is serialized into the data extra of each player
                    // intent, alongside the index, so the player screen receives every channel and
                    // not just the tapped one.
                    Gson gson = new Gson();

                    // Server url, pattern, static text, headers and user agent are parallel lists
                    // read at the same index. Each must have at least as many entries as
                    // getServerUrl, which alone bounds the loop.
                    yayinItem yayinlar = mList.get(position).getYayinlar();

                    // Try each server in turn until one yields a playable url
                    for(int i = 0; i < yayinlar.getServerUrl().size(); i++){
                        String server_url = yayinlar.getServerUrl().get(i);
                        Log.e("server_url ", "-"+server_url);

                        String pattern_text = yayinlar.getPatternText().get(i);
                        Log.e("pattern_text ", "-"+pattern_text);

                        String static_text = yayinlar.getStaticText().get(i);
                        Log.e("static_text ", "-"+static_text);

                        String headers = yayinlar.getHeaders().get(i);
                        Log.e("headers ", "-"+headers);

                        String user_agent = yayinlar.getUserAgent().get(i);
                        Log.e("useragent ", "-"+user_agent);


                        // A non-empty pattern means the server's response has to be scraped for
                        // the stream. An empty one means the server url itself is launched at
                        // once.
                        if(pattern_text.length() > 0){
                            // An IOException only logs the error, and the loop moves on to the
                            // next server.
                            try {
                                GetSource getSource = new GetSource();
                                String cevap = "";
                                // The player type also picks the fetch call. espana uses post and
                                // espana2 uses postNew, both with the user agent and an empty
                                // third argument; every other type uses run, without a user agent.
                                if(mList.get(position).getPlayerType().equals("espana"))
                                    cevap = getSource.post(server_url, headers, "", user_agent);
                                else if(mList.get(position).getPlayerType().equals("espana2"))
                                    cevap = getSource.postNew(server_url, headers, "", user_agent);
                                else
                                    cevap = getSource.run(server_url, headers, "");

                                // An empty response skips matching and leaves the loop to try the
                                // next server.
                                if(cevap.length() > 0){
                                    Pattern p = Pattern.compile(pattern_text);
                                    Matcher m = p.matcher(cevap);

                                    String source = "";

                                    // Only the first match counts, and its first capturing group
                                    // is the stream path, so each pattern_text needs at least one
                                    // group. No match leaves source empty, and the next server is
                                    // tried.
                                    if (m.find()) {
                                        source = m.group(1);
                                    }

                                    if(source.length() > 0){
                                        String final_url = static_text+source;
                                        // replaceAll takes a regex, so the four-backslash literal
                                        // is a pattern for a single backslash, and every backslash
                                        // is dropped. For example, static text A and a captured
                                        // x\/y join to Ax\/y and become Ax/y.
                                        final_url = final_url.replaceAll("\\\\", "");

                                        // Each branch starts its screen and breaks, so the first
                                        // server that produces a url ends the loop. Only exoplayer
                                        // goes to VitamioPlayerActivity, and it sends no isRtmp
                                        // extra.
                                        if(mList.get(position).getPlayerType().equals("exoplayer")){
                                            Intent intent = new Intent(_activity, VitamioPlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("position", position);
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }
                                        else if(mList.get(position).getPlayerType().equals("defaultplayer")){
                                            Intent intent = new Intent(_activity, PlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }else if(mList.get(position).getPlayerType().equals("vitamio")){
                                            Intent intent = new Intent(_activity, PlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }else if(mList.get(position).getPlayerType().equals("mxplayerplus")){
                                            Intent intent = new Intent(_activity, PlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("isRtmp", 1);
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }else if(mList.get(position).getPlayerType().equals("embed")){
                                            Intent intent = new Intent(_activity, WebViewActivity.class);
                                            intent.putExtra("url", final_url);
                                            _activity.startActivity(intent);
                                            break;
                                        }else if(mList.get(position).getPlayerType().equals("espana")){
                                            Intent intent = new Intent(_activity, PlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }else if(mList.get(position).getPlayerType().equals("espana2")){
                                            Intent intent = new Intent(_activity, PlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }else{
                                            Intent intent = new Intent(_activity, PlayerActivity.class);
                                            intent.putExtra("url", final_url);
                                            intent.putExtra("position", position);
                                            intent.putExtra("title", mList.get(position).getKanalAdi());
                                            intent.putExtra("isRtmp", 0);
                                            intent.putExtra("data", gson.toJson(mList));
                                            _activity.startActivity(intent);
                                            break;
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }else{
                            // Same activity choice and extras as the matched branch, but with the
                            // raw server url and nothing stripped. The first server with an empty
                            // pattern therefore always ends the loop, whatever servers follow it.
                            if(mList.get(position).getPlayerType().equals("exoplayer")){
                                Intent intent = new Intent(_activity, VitamioPlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }
                            else if(mList.get(position).getPlayerType().equals("defaultplayer")){
                                Intent intent = new Intent(_activity, PlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }else if(mList.get(position).getPlayerType().equals("vitamio")){
                                Intent intent = new Intent(_activity, PlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }else if(mList.get(position).getPlayerType().equals("mxplayerplus")){
                                Intent intent = new Intent(_activity, PlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("isRtmp", 1);
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }else if(mList.get(position).getPlayerType().equals("embed")){
                                Intent intent = new Intent(_activity, WebViewActivity.class);
                                intent.putExtra("url", server_url);
                                _activity.startActivity(intent);
                                break;
                            }else if(mList.get(position).getPlayerType().equals("espana")){
                                Intent intent = new Intent(_activity, PlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }else if(mList.get(position).getPlayerType().equals("espana2")){
                                Intent intent = new Intent(_activity, PlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }else{
                                Intent intent = new Intent(_activity, PlayerActivity.class);
                                intent.putExtra("url", server_url);
                                intent.putExtra("position", position);
                                intent.putExtra("title", mList.get(position).getKanalAdi());
                                intent.putExtra("isRtmp", 0);
                                intent.putExtra("data", gson.toJson(mList));
                                _activity.startActivity(intent);
                                break;
                            }
                        }
                    }

                }}).start();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size of the caller's list at each call.
        return mList.size();
    }
}
