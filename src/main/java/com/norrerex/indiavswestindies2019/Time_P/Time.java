/*
 * Lists matches from the Firebase Realtime Database node "match" in a RecyclerView under a banner
 * ad. One value listener receives the whole node when it is first attached and again on each later
 * change. Each time, it rebuilds the shared muploads list from the children, mapped to Upload, and
 * sets a new ImageAdapter over it. The listener is kept in a field so that onDestroy can detach
 * that same instance and stop updates once the screen is gone.
 */
package com.norrerex.indiavswestindies2019.Time_P;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrerex.indiavswestindies2019.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class Time extends AppCompatActivity {
private AdView adView;


    private RecyclerView mrecyclerView;
    private ImageAdapter mimageAdapter;

    private List<Upload> muploads;
    private DatabaseReference myRef;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_time);

        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_TIME_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        mrecyclerView=findViewById(R.id.recyclerviewt);
        // Tells the RecyclerView that its own size doesn't depend on the adapter's contents, so
        // content changes skip a full relayout.
        mrecyclerView.setHasFixedSize(true);
        mrecyclerView.setLayoutManager(new LinearLayoutManager(this));

        muploads= new ArrayList<>();

        myRef = FirebaseDatabase.getInstance().getReference("match");
        // keepSynced(true) keeps this node's local cache in sync even while no listener is
        // attached.
        myRef.keepSynced(false);
        myRef.keepSynced(true);
        listener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // each change delivers the whole list again
                muploads.clear();
                for(DataSnapshot postSnapshot : dataSnapshot.getChildren()){
                    // Each child is mapped to Upload by matching field names and is added in the
                    // order getChildren returns it.
                    Upload upload = postSnapshot.getValue(Upload.class);
                    muploads.add(upload);

                }
                // The adapter gets the same list object that was just rebuilt; a new adapter is
                // set rather than notifying the old one.
                mimageAdapter= new ImageAdapter(Time.this,muploads);
                mrecyclerView.setAdapter(mimageAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Called when the read fails, for example when the database rules deny it; after
                // that the listener receives no more events.
                Toast.makeText(Time.this,databaseError.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Without this the listener would keep firing into a destroyed activity and keep it from
        // being garbage-collected.
        myRef.removeEventListener(listener);
        adView.destroy();
        super.onDestroy();
    }

}
