/*
 * Turns a list of Upload match records into RecyclerView rows and opens Live_Score for a tapped
 * row. The RecyclerView calls onCreateViewHolder to inflate a row and cache its child views in an
 * ImageviewHolder. It then calls onBindViewHolder to fill those views from the Upload at a
 * position, and getItemCount bounds the positions it asks for. The list is kept by reference, not
 * copied, and Time refills that same list and sets a fresh adapter on every data change.
 */
package com.norrerex.indiavswestindies2019.Time_P;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerex.indiavswestindies2019.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageAdapter  extends  RecyclerView.Adapter<ImageAdapter.ImageviewHolder>{

    /**
     * Used both to inflate rows and to start Live_Score; Time passes itself, an Activity, which
     * lets startActivity run without extra intent flags.
     */
    private Context mcontex;
    private List<Upload> muploads;
    public ImageAdapter(Context context,List<Upload> uploads){

        mcontex= context;
        muploads= uploads;
    }

    @Override
    public ImageviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still giving it the parent's layout params.
        View v = LayoutInflater.from(mcontex).inflate(R.layout.match_time_show_item_view,parent,false);


        return new ImageviewHolder(v);

    }

    @Override
    public void onBindViewHolder(ImageviewHolder holder, int position) {
        final Upload upload= muploads.get(position);
        holder.match_no.setText(upload.getMatch_no());
        holder.match_date.setText(upload.getMatch_date());
        holder.match_time.setText(upload.getMatch_time());
        holder.match_stadium.setText(upload.getMatch_stadium());
        // Rows are recycled, so each branch sets visibility explicitly: a row hidden for a match
        // with no score would otherwise stay hidden when reused for a match that has one.
        if(upload.getMatch_score().equals("")){
            holder.match_score.setVisibility(View.GONE);
        }
        else{
            holder.match_score.setVisibility(View.VISIBLE);
            holder.match_score.setText(upload.getMatch_score());
        }
        if(upload.getMatch_win().equals("")){
            holder.match_win.setVisibility(View.GONE);
        }
        else
        {
            holder.match_win.setVisibility(View.VISIBLE);
            holder.match_win.setText(upload.getMatch_win());

        }

        // fit() waits for the ImageView's measured size and resizes the image to it, and
        // centerCrop() fills that box by cropping the overflow.
        Picasso.get().load(upload.getFlag_1()).fit().centerCrop().into(holder.flag_1);
        Picasso.get().load(upload.getFlag_2()).fit().centerCrop().into(holder.flag_2);
        // The live score value is shown as text here and is also passed to Live_Score as the page
        // address to load.
        holder.live_score.setText(upload.getLive_Score());
        holder.team_name.setText(upload.getTeam_name());
       // upload is final so the anonymous listener can capture it; each bind replaces the row's
       // listener, so a recycled row opens the match it currently shows.
       holder.linearLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent mi= new Intent(mcontex,Live_Score.class);
               mi.putExtra("score_url",upload.getLive_Score());
               mi.putExtra("score",upload.getMatch_score());
               mcontex.startActivity(mi);

           }
       });

    }

    @Override
    public int getItemCount() {
        return muploads.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding doesn't repeat findViewById on
     * every scroll.
     */
    public static class ImageviewHolder extends RecyclerView.ViewHolder{
        public TextView match_no;
        public TextView match_date;
        public TextView match_time;
        public TextView match_stadium;
        public TextView match_score;
        public TextView match_win;
        public TextView live_score;
        public TextView team_name;

        public ImageView flag_1;
        public ImageView flag_2;
        public  LinearLayout linearLayout;

        public ImageviewHolder(View itemView)
            {
          super(itemView);
          match_no= itemView.findViewById(R.id.time_match_no_show);
          match_date= itemView.findViewById(R.id.Time_date_show);
          match_time= itemView.findViewById(R.id.Time_time_show);
          match_stadium= itemView.findViewById(R.id.Time_stadium_show);
          match_score = itemView.findViewById(R.id.Time_score_show);
          match_win = itemView.findViewById(R.id.Time_win_show);
          live_score= itemView.findViewById(R.id.live_score_show);
          team_name = itemView.findViewById(R.id.teamName);

          flag_1 = itemView.findViewById(R.id.flag_1);
          flag_2= itemView.findViewById(R.id.flag_2);
          linearLayout=itemView.findViewById(R.id.linerlayout_on_item);

        }




    }


}
