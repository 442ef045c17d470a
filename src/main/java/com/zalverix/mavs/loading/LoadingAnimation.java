/*
 * Fragment that shows a looping frame animation over a full layout and turns that overlay on and
 * off through setVisibility. Showing it starts the animation, makes the layout clickable, hides
 * each registered SurfaceView and locks the drawer if one is set; hiding it reverses each of those
 * steps. onCreateView must run before setVisibility, getVisibility or setBackgroundColor, because
 * they use the views it finds.
 */
package com.zalverix.mavs.loading;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalverix.mavs.R;

import java.util.ArrayList;

public class LoadingAnimation extends Fragment {

  View view;
  ImageView imageView;
  AnimationDrawable frameAnimation;
  FrameLayout frameLayout;
  TextView tvLoadingAnimation;
  androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  /**
   * Holds the SurfaceViews registered through addSurfaceViewToHide. They are hidden while the
   * overlay shows and made visible again when it hides.
   */
  ArrayList<SurfaceView> surfaceViews = new ArrayList<SurfaceView>();

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_loader, container, false);
    frameLayout = view.findViewById(R.id.parentLayout);
    // Must run after frameLayout is found, because setBackgroundColor writes to it.
    setBackgroundColor(R.color.loadingAnimationColor);
    imageView = (ImageView) view.findViewById(R.id.loadingAnimation);
    imageView.setBackgroundResource(R.drawable.loading_animation);
    // The cast holds only if loading_animation is an animation-list drawable. Later calls to start
    // and stop act on this same object.
    frameAnimation = (AnimationDrawable) imageView.getBackground();
    frameAnimation.setOneShot(false);
    frameAnimation.start();
    return view;
  }

  public void addSurfaceViewToHide(SurfaceView surfaceView){
    surfaceViews.add(surfaceView);
  }

  public void setVisibility(int visibility) {
    if(visibility==View.VISIBLE){
      frameAnimation.start();
      // A clickable layout consumes touches, so taps do not reach the views beneath the overlay.
      frameLayout.setClickable(true);//should be clickable
      //hide all the surface views on start and make them visible on stop
      for (int i=0;i<surfaceViews.size();i++){
        surfaceViews.get(i).setVisibility(View.INVISIBLE);
      }
      if(drawerLayout!=null)
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    else {
      frameAnimation.stop();
      frameLayout.setClickable(false);//should not be clickable
      //hide all the surface views on start and make them visible on stop
      for (int i=0;i<surfaceViews.size();i++){
        surfaceViews.get(i).setVisibility(View.VISIBLE);
      }
      if(drawerLayout!=null)
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
    view.setVisibility(visibility);
  }

  public int getVisibility() {
    return view.getVisibility();
  }

  public void setLoadingText(String message){
    tvLoadingAnimation = (TextView) this.getView().findViewById(R.id.tvLoadingAnimation);
    tvLoadingAnimation.setText(message);
  }

  public void setBackgroundColor(int color){
    frameLayout.setBackgroundColor(this.getResources().getColor(color));
  }
}
