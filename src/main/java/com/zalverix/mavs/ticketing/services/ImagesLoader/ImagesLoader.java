/*
 * Keeps one shared set of keyed images, downloads them all on load and tells a single listener
 * once every image has called back. Each image reports to onDataLoaded here, which counts the
 * callbacks.
 */
package com.zalverix.mavs.ticketing.services.ImagesLoader;

import android.content.Context;

import com.zalverix.mavs.ticketing.events.ITicketEvent;

import java.util.ArrayList;
import java.util.HashMap;

public class ImagesLoader implements ITicketEvent {
    static ImagesLoader imagesLoader;
    ArrayList <TXImage> imagesList = new ArrayList<TXImage>();
    HashMap<String, TXImage> imagesHashMap = new HashMap<String, TXImage> ();
    private static Context mContext;
    ITicketEvent listener;
    int loadCount = 0;


    private ImagesLoader() {
    }

    public static ImagesLoader getInstance(Context context) {
        if (imagesLoader == null)
            imagesLoader = new ImagesLoader();

        // Replaced on every call, so images added later are built with the newest context.
        mContext = context;
        return imagesLoader;
    }


    public void addImage(String key,String imageUrl) {
        // A key already present keeps its first image, and the new url is dropped.
        if (imagesHashMap.get(key) != null)
            return;

        TXImage tempImage = new TXImage(imageUrl, mContext);
        tempImage.setListener(this);
        imagesList.add(tempImage);
        imagesHashMap.put(key, tempImage);
    }

    public void setListener(ITicketEvent iTicketEvent) {
        listener = iTicketEvent;
    }
    public void load() {
        loadCount = 0;
        for (int i = 0; i < imagesList.size(); i++)
            imagesList.get(i).load();
    }

    public void getImage(String key) {

    }



    @Override
    public void onDataLoaded() {
        loadCount++;
        // With three images, the third callback notifies the listener; failed downloads also call
        // back, so they count.
        if (loadCount < imagesList.size())
            return;

        if (listener != null)
            listener.onDataLoaded();

    }


    @Override
    public void onError() {

    }
}
