/*
 * Turns a list of image addresses into grid cells. onCreateViewHolder inflates layout_main_item
 * and the holder keeps its item_image view. onBindViewHolder loads the position's address into
 * that view with Glide and sets a tap that starts CropActivity with the address under the "image"
 * extra.
 */
package com.seltadex.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid items of Welcome: each shows the image at one address, and a tap opens it in CropActivity.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied: later changes to the caller's list are what getItemCount and
     * binding see.
     */
    private final ArrayList<String> list;
    private final Context context;

    public WallpaperAdapter(ArrayList<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String image = list.get(position);
        Glide.with(context).load(image).into(holder.imageView);
        // Set anew on each bind so the tap carries this position's address; a recycled holder
        // would otherwise open its earlier image.
        holder.imageView.setOnClickListener(view -> {
            Intent intent = new Intent(context, CropActivity.class);
            intent.putExtra("image", image);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image);
        }
    }
}
