package com.zalverix.mavs;

import com.zalverix.mavs.turnerplayer.TurnerPlayerActivityV2;

/**
 * The player screen the video lists start (extras "videoId" and "playerType"); it is the full screen of
 * TurnerPlayerActivityV2.
 */
public class TurnerPlayerActivity extends TurnerPlayerActivityV2 {}
