/*
 * Renders leader rows for a ListView. Each LeaderItem's position, names, category and value go
 * into text views, and a headshot is read from a PNG file named after the player. getView reuses
 * recycled row views and keeps their child views in a ViewHolderLeader stored as the view's tag.
 * LeaderItem is the plain row record that LeaderActivity fills and hands over as an ArrayList.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class LeaderAdapter extends ArrayAdapter<LeaderAdapter.LeaderItem> {
    /**
     * The same list given to ArrayAdapter, so getView reads the rows the adapter holds, and
     * clear() on the adapter empties it too.
     */
    private ArrayList<LeaderItem> objects;
    Context context;

    public LeaderAdapter(Context context, ArrayList<LeaderItem> objects) {
        // The resource id is 0 because getView inflates its own layout and never uses
        // ArrayAdapter's default view.
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderLeader viewHolderLeader;
        // A row view is inflated only when none is recycled; a reused view gets its holder back
        // from its tag, which avoids a findViewById lookup on every bind.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_leaders_layout, parent, false);
            viewHolderLeader = new ViewHolderLeader(convertView);
            convertView.setTag(viewHolderLeader);
        } else {
            viewHolderLeader = (ViewHolderLeader) convertView.getTag();
        }
        LeaderItem obj = objects.get(position);
        // Each view is checked for null so a layout that lacks an id still binds the other fields.
        if (viewHolderLeader.pos != null) {
            viewHolderLeader.pos.setText(obj.getPos());
        }
        if (viewHolderLeader.fName != null) {
            viewHolderLeader.fName.setText(obj.getName());
        }
        if (viewHolderLeader.lName != null) {
            viewHolderLeader.lName.setText(obj.getlName());
        }
        if (viewHolderLeader.category != null) {
            viewHolderLeader.category.setText(obj.getCategory());
        }
        if (viewHolderLeader.value != null) {
            viewHolderLeader.value.setText(obj.getValue());
        }

        if (viewHolderLeader.leaderImageview != null) {
            File imgFile;
            try {
                // Looks for "first_last.png" under the directory_player_images path. If the file
                // is missing, the trace is logged and the row's image is cleared.
                imgFile = new File(context.getString(R.string.directory_player_images), obj.getName() + "_" + obj.getlName() + ".png");
                FileInputStream fis;
                // The file is opened and decoded on the UI thread on every bind; a missing file is
                // handled by the catch below.
                fis = new FileInputStream(imgFile);
                Bitmap imageBitmap;
                try {
                    // The finally block closes the stream even if decoding throws.
                    imageBitmap = BitmapFactory.decodeStream(fis);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
                viewHolderLeader.leaderImageview.setImageBitmap(imageBitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Clearing the image keeps a recycled row from still showing the previous player's
                // headshot.
                viewHolderLeader.leaderImageview.setImageBitmap(null);
            }


        }
        return convertView;

    }


    /**
     * As LeaderActivity fills it, imageURL holds a "teamId_playerId" lookup key rather than a URL.
     */
    public static class LeaderItem {
        private String category;
        private String value;
        private String name;
        private String pos;
        private String lName;
        private String imageURL;

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getlName() {
            return lName;
        }

        public void setlName(String lName) {
            this.lName = lName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    /**
     * Holds a row's child views, looked up once when the row is inflated; any of them is null if
     * the layout lacks that id.
     */
    public static class ViewHolderLeader {
        public final TextView pos;
        public final TextView fName;
        public final TextView lName;
        public final TextView category;
        public final TextView value;
        public final ImageView leaderImageview;

        public ViewHolderLeader(View view) {
            pos = (TextView) view.findViewById(R.id.pos);
            fName = (TextView) view.findViewById(R.id.fName);
            lName = (TextView) view.findViewById(R.id.lName);
            category = (TextView) view.findViewById(R.id.category);
            value = (TextView) view.findViewById(R.id.value);
            leaderImageview = (ImageView) view.findViewById(R.id.list_leader_imageview);
        }
    }

}
