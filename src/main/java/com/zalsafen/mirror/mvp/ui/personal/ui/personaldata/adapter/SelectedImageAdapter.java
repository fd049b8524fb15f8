/*
 * Shows picked images in a RecyclerView followed by one add tile, dropping the add tile once four
 * tiles would be exceeded. The adapter reads the path list it was given and binds each image with
 * Glide. Taps on an image or its delete icon go to an OnImageClickListener with the tapped
 * position and the current list size. removeImage and setImagePaths change the data and then
 * redraw every row, so click listeners bound with old positions are rebound.
 */
package com.zalsafen.mirror.mvp.ui.personal.ui.personaldata.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsafen.mirror.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list object itself is kept, so later changes the caller makes to it show up on
     * the next rebind.
     */
    private ArrayList<String> imagePaths;
    public OnImageClickListener imageClickListener;

    public SelectedImageAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;

    }

    public void removeImage(int position) {
        imagePaths.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // An empty list still yields one tile, the add tile; otherwise there is one tile per image
        // plus the add tile, so 3 paths give 4.
        int addButtonCount = (imagePaths.size() == 0) ? 1 : 1 + imagePaths.size();
        // Past four tiles the add tile is dropped: 4 paths give 5, cut back to 4, so all four
        // tiles are images.
        if (addButtonCount > 4) {
            addButtonCount = imagePaths.size();
        }
        return addButtonCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ImageView imageView = holder.itemView.findViewById(R.id.item_shop_pic);
        ImageView deletelView = holder.itemView.findViewById(R.id.iv_delete);

        if (position < imagePaths.size()) {
            Glide.with(context).load(imagePaths.get(position)).into(imageView);

            // The first image never shows a delete icon; every later image does.
            if (position == 0) {
                deletelView.setVisibility(View.GONE);
            } else {
                deletelView.setVisibility(View.VISIBLE);
            }
        } else {
            // Positions at or past the list size are the add tile, drawn from a bundled icon with
            // the delete icon hidden.
            Glide.with(context).load(R.mipmap.icon_choseimg).into(imageView);
            deletelView.setVisibility(View.GONE);

        }
        deletelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onImageDelete(position, imagePaths.size());
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(position, imagePaths.size());
                }
            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_publish_shop_item, parent, false);
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    public interface OnImageClickListener {
        void onImageClick(int position, int size);

        void onImageDelete(int position, int size);

        void onAddClick();
    }

    public void setOnImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
        notifyDataSetChanged();
    }
}
