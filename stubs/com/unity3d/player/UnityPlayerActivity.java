package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's UnityPlayerActivity, which the engine cannot be had here to
 * provide. A plain Activity: the engine's player view is not rebuilt.
 */
public class UnityPlayerActivity extends Activity
{
}
