/*
 * Binds a list of motion-loft items to card rows in a RecyclerView. Each row shows the item's
 * numeric status as a zero-padded minutes:seconds timer with a pulsing colon, a "Section" label,
 * the title in upper case, and an image loaded with Glide. The constructor reads the display
 * density once and maps it to a density folder name that every image URL uses. setData must run
 * before rows are bound, because binding reads the list, listener and base URL it stores.
 * removeData later drops the list and listener, so getItemCount falls back to 0.
 */
package com.zalverix.mavs.motionloft.adapters;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalverix.mavs.R;
import com.zalverix.mavs.motionloft.interfaces.OnAdapterImageLoaded;
import com.zalverix.mavs.motionloft.model.MotionLoftDetails;

import java.util.List;

public class MotionLoftRecyclerAdapter extends RecyclerView.Adapter<MotionLoftRecyclerAdapter.MotionLoftViewHolder> {

    /**
     * Null until setData is called, and null again after removeData; getItemCount treats null as
     * an empty list.
     */
    private List<MotionLoftDetails> dataList;
    private String imageURL;
    private boolean isRefreshRequired;
    private OnAdapterImageLoaded onAdapterImageLoaded;

    private Context context;
    String imagesBaseURL;
    private String imageBaseURL;
    /**
     * Scratch values that every bind overwrites, so they only hold the data of the row bound last.
     */
    private String time, minute, second, calculatedTimeValue;
    float screenDensity;
    private String screenSize;

    public MotionLoftRecyclerAdapter(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        // Resolved once here and reused in every row's URL; for example, density 2.75 gives
        // "xxhdpi".
        screenSize = getDeviceScreenSize(screenDensity);
    }

    /**
     * Set the data to the adapter
     */
    public void setData(List<MotionLoftDetails> dataList, boolean isRefreshRequired, OnAdapterImageLoaded onAdapterImageLoaded, String imageBaseURL) {
        this.dataList = dataList;
        this.isRefreshRequired = isRefreshRequired;
        this.onAdapterImageLoaded = onAdapterImageLoaded;
        this.imageBaseURL = imageBaseURL;
    }

    /**
     * Cleaning the adapter data and other references
     */
    public void removeData() {
        dataList = null;
        onAdapterImageLoaded = null;
    }

    @NonNull
    @Override
    public MotionLoftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_motion_loft, parent, false);
        return new MotionLoftViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MotionLoftViewHolder holder, final int position) {

        // The URL is base + density folder + "/" + image name, with no separator added between
        // base and folder; for example, a base ending in a slash with "xhdpi" and "a.png" gives
        // base + "xhdpi/a.png".
        imageURL = imageBaseURL + screenSize + "/" + dataList.get(position).getImage();
//        calculate the status and convert to time format
        time = String.valueOf(dataList.get(position).getStatus());
        calculatedTimeValue = calculateTimeValue(time);
        // Splits the "MM:SS" text at its colon, so "02:05" gives minute "02" and second "05".
        minute = calculatedTimeValue.substring(0, calculatedTimeValue.indexOf(":"));
        second = calculatedTimeValue.substring(calculatedTimeValue.indexOf(":") + 1, calculatedTimeValue.length());
        holder.tvMinute.setText(minute);
        holder.tvSeconds.setText(second);
        holder.tvSectionId.setText("Section " + dataList.get(position).getSection());
        holder.tvFooter.setText(dataList.get(position).getTitle().toUpperCase());
        // Runs again on every bind and replaces any animation already running on a recycled row's
        // colon view.
        animateTimer(holder.tvTimerColon);
        // These options ask Glide to skip both the disk cache and the memory cache, so the image
        // is fetched again on every bind; card_loading is shown if the load fails.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        requestOptions.error(R.drawable.card_loading);
        if (isRefreshRequired) {
            Glide.with(context).load(imageURL).apply(requestOptions).into(holder.ivMotionLoftCard);
        } else {
            Glide.with(context).load(imageURL).apply(requestOptions).into(holder.ivMotionLoftCard);
        }
        // Called once per bind, right after the Glide request is issued, not when the image has
        // finished loading.
        onAdapterImageLoaded.onAdapterImageLoaded();
    }

    /**
     * Creating timer animation
     */
    private void animateTimer(TextView tvTimerColon) {
        // Fades the colon between 40% and full opacity over one second and reverses forever, so
        // the colon blinks.
        Animation anim = new AlphaAnimation(0.4f, 1f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        tvTimerColon.startAnimation(anim);
    }

    /**
     * Calculating the timer value string to minute and second
     */
    private String calculateTimeValue(String time) {
        // Double.valueOf throws NumberFormatException if the status text is not numeric.
        double timeValue = Double.valueOf(time);
        // intValue truncates both parts toward zero. For example, 125 gives 2 minutes and 125 % 60
        // = 5 seconds, padded to "02:05". Only single digits are padded, so 3600 gives "60:00" and
        // 6000 gives "100:00".
        Double calculationTime = timeValue / 60;
        Double second = timeValue % 60;

        String minute = String.valueOf(calculationTime.intValue());
        String seconds = String.valueOf(second.intValue());

        if (minute.length() == 0) {
            minute = "00";
        } else if (minute.length() == 1) {
            minute = "0" + minute;
        }

        if (seconds.length() == 0) {
            seconds = "00";
        } else if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        return minute + ":" + seconds;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the card's image and text views once per inflated row, so each bind can set them
     * directly.
     */
    public static class MotionLoftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivMotionLoftCard;
        TextView tvSectionId, tvFooter, tvTimerColon, tvSeconds, tvMinute;

        public MotionLoftViewHolder(@NonNull View itemView) {
            super(itemView);
            ivMotionLoftCard = itemView.findViewById(R.id.ivMotionLoftCard);
            tvMinute = itemView.findViewById(R.id.tvMinute);
            tvSeconds = itemView.findViewById(R.id.tvSeconds);
            tvTimerColon = itemView.findViewById(R.id.tvTimeColon);
            tvFooter = itemView.findViewById(R.id.tvFooter);
            tvSectionId = itemView.findViewById(R.id.tvSectionId);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Maps the density to an Android density folder name, with each upper bound inclusive; for
     * example, 1.5 gives "hdpi" and 2.0 gives "xhdpi". A zero or negative density gives an empty
     * string.
     */
    private String getDeviceScreenSize(float density) {
        if (density > 0 && density <= 1) {
            return "mdpi";
        } else if (density > 1 && density <= 1.5) {
            return "hdpi";
        } else if (density > 1.5 && density <= 2) {
            return "xhdpi";
        } else if (density > 2 && density <= 3) {
            return "xxhdpi";
        } else if (density > 3) {
            return "xxxhdpi";
        } else {
            return "";
        }
    }

}
