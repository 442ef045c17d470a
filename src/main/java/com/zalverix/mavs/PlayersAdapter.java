/*
 * Binds PlayerItem rows into list_players_layoutv2 rows, reusing inflated rows through a view
 * holder kept in each view's tag. Each row shows first and last name, the rank text and a
 * circle-cropped image loaded with Glide. When an item has no image URL, the adapter builds one
 * from a remote-config base plus the player id and writes it back into the item. PlayerItem is the
 * Serializable row model that the activity also passes to the profile screen, ordered by last name
 * for sorting.
 */
package com.zalverix.mavs;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalverix.mavs.Util.GlobalRemoteConfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * {@link PlayersAdapter} represents a list of Players to be displayed
 * Populated using fetched Roster API
 */


public class PlayersAdapter extends ArrayAdapter<PlayersAdapter.PlayerItem> {

    private static final String TAG = "PlayersAdapter";
    /**
     * The same list is handed to the ArrayAdapter superclass, so the row count and the items
     * getView reads come from one list; reordering it in place before setting the adapter changes
     * the row order.
     */
    private ArrayList<PlayerItem> objects;
    Context context;

    /**
     * Passed with the key FALLBACK_PLAYER_IMAGE_URL; the player id and ".png" are appended to
     * whatever base comes back.
     */
    private String FALLBACK_STATIC_IMAGE_URL = "https://ak-static.cms.nba.com/wp-content/uploads/headshots/nba/latest/1040x760/";

    public PlayersAdapter(Context context, ArrayList<PlayerItem> objects) {
        super(context, 0, objects);
        this.objects = objects;
        this.context = context;
    }

    /**
     * The empty body means clear() calls from the activity leave the list and the rows unchanged;
     * the activity shows new data by setting a new adapter.
     */
    @Override
    public void clear() {
    }

    @Override
    public View getView(final int position,
                        View convertView,
                        final ViewGroup parent) {

        ViewHolderPlayers formViewHolder = null;

        // Inflates only when the list view offers no recycled row; attachToRoot is false because
        // the list view adds the row itself.
        if (convertView == null) {
            LayoutInflater cinflater = LayoutInflater.from(context);
            View auxView = cinflater.inflate(R.layout.list_players_layoutv2, parent, false);
            // Create the custom item view holder.
            formViewHolder = new ViewHolderPlayers(auxView);
            // Store the view holder to the view.
            auxView.setTag(formViewHolder);
            convertView = auxView;


        } else {
            // Recycle the already inflated view.
            View auxView = convertView;
            // Get the view holder.
            formViewHolder = (ViewHolderPlayers) auxView.getTag();
        }


        // position indexes objects directly, so it must lie within the list the superclass counts.
        PlayerItem si = objects.get(position);
        // Each view is null-checked, so a layout without one of these ids just skips that field.
        if (formViewHolder.fName != null) {
            formViewHolder.fName.setText(si.getName());
        }

        if (formViewHolder.lName != null) {
            formViewHolder.lName.setText(si.getlName());
        }

        if (formViewHolder.lName != null) {
            formViewHolder.lName.setText(si.getlName());
        }

        if (formViewHolder.playerRank != null) {
            formViewHolder.playerRank.setText(si.getPlayerRank());
        }


        // The fallback is built once per item and stored in it, so later binds and the serialized
        // copy sent to the profile screen reuse it. For pid "42" the URL is the resolved base
        // followed by "42.png"; nothing is inserted between them, so the base must end with a
        // separator.
        if (si.imageURL == null) {
            GlobalRemoteConfig NU = new GlobalRemoteConfig(context, "FALLBACK_PLAYER_IMAGE_URL", FALLBACK_STATIC_IMAGE_URL);
            String fallback_image_url = NU.initRemoteConfig();
            fallback_image_url += si.pid + ".png";
            si.imageURL = fallback_image_url;
        }
        if (formViewHolder.ivPlayerImage !=  null ) {
            // Glide ties the load to the context's lifecycle and crops the image to a circle.
            Glide.with(context)
                    .load(si.imageURL)
                    .circleCrop()
                    .into(formViewHolder.ivPlayerImage);
        }
        Log.d("IMAGE_URL", si.imageURL);

        return convertView;
    }

    /**
     * Row model; it goes into a Bundle as Serializable, which requires every field to be
     * serializable, and all fields here are String or boolean.
     */
    public static class PlayerItem implements Serializable, Comparable<PlayerItem> {

        private String fname;
        private String lName;
        private String tid;
        private String pid;
        private String height;
        private String weight;
        private String bio;
        private String playerRank;
        private String imageURL;

        private String videoSearchTerm;

        private String twitterHandle;
        private boolean flagFetch;

        private String pos;

        private String placeOfBirth;

        private String dob;

        private String flag;

        private String draft;

        private String round;

        private String overallPick;

        private String forgroundImage;
        private String backgroundImage;


        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getDraft() {
            return draft;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

        public String getRound() {
            return round;
        }

        public void setRound(String round) {
            this.round = round;
        }

        public String getOverallPick() {
            return overallPick;
        }

        public void setOverallPick(String overallPick) {
            this.overallPick = overallPick;
        }

        public String getForgroundImage() {
            return forgroundImage;
        }

        public void setForgroundImage(String forgroundImage) {
            this.forgroundImage = forgroundImage;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getTwitterHandle() {
            return twitterHandle;
        }

        public void setTwitterHandle(String twitterHandle) {
            this.twitterHandle = twitterHandle;
        }

        public boolean getFlagFetch() {
            return flagFetch;
        }

        public void setFlagFetch(boolean flagFetch) {
            this.flagFetch = flagFetch;
        }

        public String getPlayerRank() {
            return playerRank;
        }

        public void setPlayerRank(String playerRank) {
            this.playerRank = playerRank;
        }

        public String getImageURL() {
            return imageURL;
        }

        public void setImageURL(String imageURL) {
            this.imageURL = imageURL;
        }

        /**
         * getName/setName and getFname/setFname share the fname field, just as isFlagFetch and
         * getFlagFetch both read flagFetch.
         */
        public String getName() {
            return fname;
        }

        public void setName(String name) {
            this.fname = name;
        }

        public String getlName() {
            return lName;
        }

        public void setlName(String lName) {
            this.lName = lName;
        }

        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getFname() {
            return fname;
        }

        public void setFname(String fname) {
            this.fname = fname;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public boolean isFlagFetch() {
            return flagFetch;
        }

        public String getVideoSearchTerm() {
            return videoSearchTerm;
        }

        public void setVideoSearchTerm(String videoSearchTerm) {
            this.videoSearchTerm = videoSearchTerm;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getPlaceOfBirth() {
            return placeOfBirth;
        }

        public void setPlaceOfBirth(String placeOfBirth) {
            this.placeOfBirth = placeOfBirth;
        }

        /**
         * Orders by last name with the case-sensitive String.compareTo, so every uppercase ASCII
         * letter sorts before every lowercase one. Null last names go after all others: null
         * against "Smith" returns 1, "Smith" against null returns -1, and two nulls compare equal.
         */
        @Override
        public int compareTo(PlayerItem o) {
            if (o.getlName() != null && this.getlName() != null) {
                return this.getlName().compareTo(o.getlName());
            }
            if (this.getlName() == null) {
                return o.getlName() == null ? 0 : 1;
            }
            return -1;
        }
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated; findViewById returns
     * null for ids the layout lacks.
     */
    public static class ViewHolderPlayers {
        public final TextView fName;
        public final TextView lName;
        public final TextView playerRank;
        public final ImageView playerImage;
        public final ImageView ivPlayerImage;


        public ViewHolderPlayers(View itemView) {
            fName = (TextView) itemView.findViewById(R.id.firstName);
            lName = (TextView) itemView.findViewById(R.id.lastName);
            playerRank = (TextView) itemView.findViewById(R.id.playerRank);
            playerImage = (ImageView) itemView.findViewById(R.id.imageViewPlayer);
            ivPlayerImage = (ImageView) itemView.findViewById(R.id.ivPlayerImage);
        }
    }
}
