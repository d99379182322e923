/*
 * Loads the string values under a Firebase Realtime Database node and shows them in a three-column
 * grid through WallpaperAdapter. onCreate resolves the node reference and views, then getData
 * registers a value listener whose callbacks hide the progress bar and either rebuild the adapter
 * from the snapshot or show an error toast. The listener is kept in a field so onDestroy can
 * unregister exactly that instance.
 */
package com.seltadex.wallpaper;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Welcome extends AppCompatActivity {
    private RecyclerView recyclerView;
    private DatabaseReference reference;
    private ArrayList<String> list;
    private WallpaperAdapter adapter;
    private ProgressBar progressBar;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // Every read and listener in this activity is scoped to this single child node of the
        // database root.
        reference = FirebaseDatabase.getInstance().getReference().child("images_asian_girls_bikini");
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);

        getData();
    }

    @Override
    protected void onDestroy() {
        // Relies on getData having run in onCreate, which is what sets listener.
        reference.removeEventListener(listener);
        super.onDestroy();
    }

    private void getData() {
        // This listener fires once with the current data and again on every change under the node,
        // until onDestroy removes it. Each time, the list and adapter are rebuilt from scratch.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                progressBar.setVisibility(View.GONE);
                list = new ArrayList<>();
                // Each child's value is converted with toString, so non-string values appear in
                // the list as their string form.
                for (DataSnapshot ds : snapshot.getChildren()) {
                    list.add(ds.getValue().toString());
                }

                // Aquí configuras el RecyclerView
                recyclerView.setLayoutManager(new GridLayoutManager(Welcome.this, 3)); // Ajusta el número de columnas
                // A new adapter over the new list replaces the previous one, so the grid always
                // shows the latest snapshot.
                adapter = new WallpaperAdapter(list, Welcome.this);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On cancellation the list and adapter are left unchanged, so any grid already
                // shown stays on screen.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Welcome.this, "Error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
