/*
 * Launches the app as AppTest does, with whatever firebase.database.url the system property
 * already holds. It waits up to five seconds for an adapter or a toast, then prints every item by
 * binding a fresh holder, even items the screen has no room for, and prints the latest toast. It
 * asserts nothing, so a timeout just prints no rows.
 */
package com.norrerex.indiavswestindies2019.Time_P;

import androidx.recyclerview.widget.RecyclerView;

import com.norrerex.indiavswestindies2019.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The README's start: prints each row and any toast. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        RecyclerView list = AppTest.launch().findViewById(R.id.recyclerviewt);
        AppTest.runUntil(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        ImageAdapter adapter = (ImageAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ImageAdapter.ImageviewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            System.out.println(AppTest.texts(row));
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
