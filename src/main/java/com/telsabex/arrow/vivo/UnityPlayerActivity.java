package com.telsabex.arrow.vivo;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: it hosts the Unity player view as its whole content.
 */
public class UnityPlayerActivity extends Activity {

    /**
     * Null until onCreate runs; each created activity makes its own player.
     */
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
    }
}
