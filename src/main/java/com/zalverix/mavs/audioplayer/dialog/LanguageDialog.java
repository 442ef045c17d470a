/*
 * Shows a language picker dialog. The caller's type string decides which rows are visible, and the
 * tapped row is reported back through the listener as "Close", "English" or "Spanish" before the
 * dialog dismisses itself. While the dialog is started, it keeps a Firestore snapshot listener on
 * the audio feed collection and loads each language's thumbnail into its row image as snapshots
 * arrive. The registration field ties onCreate, onStart and onStop together, so at most one
 * listener is live and it is removed when the dialog stops.
 */
package com.zalverix.mavs.audioplayer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.zalverix.mavs.R;
import com.zalverix.mavs.audioplayer.interfaces.OnDialogClickListener;

import java.util.List;

public class LanguageDialog extends Dialog{
    ImageView ivEnglish,ivSpanish,ivClose;
    View englishDialogLanguageLayout,spanishDialogLanguageLayout;
    Context context;
    /**
     * The thumbnail URLs persist across snapshots, so a document lacking a key keeps the URL read
     * from an earlier document or snapshot.
     */
    String type,enThumbnail="",esThumbnail="";
    OnDialogClickListener listener;
    /**
     * Null means no listener is registered; onStart uses that to decide whether to register again.
     */
    ListenerRegistration registration;

    public LanguageDialog(@NonNull Context context, String type, OnDialogClickListener listener) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_language);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // initViews must run before setUi and clickListeners, because both use the views it looks
        // up; the feed listener also writes into ivEnglish and ivSpanish.
        initViews();
        setUi(type);
        clickListeners();
        // Registers here, so the first onStart, which follows onCreate, finds registration already
        // set and does not add a second listener.
        initFireStoreAudioFeed(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-registers only after onStop has cleared the handle, for example when the same dialog
        // is shown again after being dismissed, since onCreate does not run a second time.
        if (registration == null) {
            initFireStoreAudioFeed(context);
        }
    }

    @Override
    protected void onStop() {
        if (registration != null) {
            // Removing the listener stops snapshots from loading images into a dialog that is no
            // longer visible; nulling the handle lets the next onStart register afresh.
            registration.remove();
            registration = null;
        }
        super.onStop();
    }


    private void initViews() {
        englishDialogLanguageLayout = findViewById(R.id.englishDialogLanguageLayout);
        spanishDialogLanguageLayout = findViewById(R.id.spanishDialogLanguageLayout);
        ivClose = findViewById(R.id.ivClose);
        ivEnglish = findViewById(R.id.ivEnglish);
        ivSpanish = findViewById(R.id.ivSpanish);
    }

    private void clickListeners() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row reports its fixed label before dismiss(), so the callback runs while
                // the dialog is still showing.
                listener.onDialogClick("Close");
                dismiss();
            }
        });
        englishDialogLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDialogClick("English");
                dismiss();
            }
        });
        spanishDialogLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDialogClick("Spanish");
                dismiss();
            }
        });
    }

    /**
     * "English" shows only the English row, "Spanish" only the Spanish row and "BothAvailable"
     * both. A string matching none of the four cases also leaves visibility as set in the layout
     * file.
     */
    private void setUi(String type) {
        if (type.equals("BothAvailable")){
            englishDialogLanguageLayout.setVisibility(View.VISIBLE);
            spanishDialogLanguageLayout.setVisibility(View.VISIBLE);
        }else if (type.equals("BothEmpty")){
            // leave both layouts as defined in the layout file
        }else if (type.equals("English")){
            englishDialogLanguageLayout.setVisibility(View.VISIBLE);
            spanishDialogLanguageLayout.setVisibility(View.GONE);
        }else if (type.equals("Spanish")){
            englishDialogLanguageLayout.setVisibility(View.GONE);
            spanishDialogLanguageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The collection name comes from a string resource. The try guards only the building of the
     * registration; onEvent runs later, outside it.
     */
    private void initFireStoreAudioFeed(Context context) {
        String firestoreCollection = context.getString(R.string.firestore_audio_feed);
        try {
            registration = FirebaseFirestore.getInstance()
                    .collection(firestoreCollection)
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(QuerySnapshot querySnapshot, FirebaseFirestoreException error) {
                            // On an error, the snapshot is skipped after logging, and the images
                            // keep whatever they last showed.
                            if (error!=null) {
                                Log.d("AudioPlayerActivity",error.getMessage());
                                return;
                            }
                            if (querySnapshot!=null){
                                List<DocumentSnapshot> documents=querySnapshot.getDocuments();
                                // Documents are walked in order, so when several carry thumbnails,
                                // the last one's values end up in the images.
                                for (DocumentSnapshot documentSnapshot:documents){
                                    if (documentSnapshot!=null&&documentSnapshot.getData()!=null){
                                        if (documentSnapshot.getData().containsKey("enThumbnail")){
                                            enThumbnail = documentSnapshot.getData().get("enThumbnail").toString();
                                        }
                                        if (documentSnapshot.getData().containsKey("esThumbnail")){
                                            esThumbnail = documentSnapshot.getData().get("esThumbnail").toString();

                                        }
                                        // Both images are reloaded for every document with data,
                                        // even one holding neither key, using the URLs kept from
                                        // before.
                                        try {
                                            Glide.with(context).load(enThumbnail).into(ivEnglish);
                                            Glide.with(context).load(esThumbnail).into(ivSpanish);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }else {
                                Log.d("AudioPlayerActivity","null in onEvent Change");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
