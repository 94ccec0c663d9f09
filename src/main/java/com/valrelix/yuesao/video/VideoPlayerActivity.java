/*
 * Plays the video whose address arrives in the launching intent's url extra, using a VideoView
 * with standard media controls and keeping the screen on. A progress overlay is hidden once the
 * player is prepared. On a playback error, the activity closes and shows a toast.
 */
package com.valrelix.yuesao.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valrelix.yuesao.R2;
import com.garravio.base.ui.base.BaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.anko.ContextUtilsKt;

import unnamed.ToastUtil;
import unnamed.ViewExtensionsKt;

public final class VideoPlayerActivity extends BaseActivity {

    private HashMap viewCache;
    public static final Companion companion = new Companion(null);

    /**
     * Activity-level view cache: ids map to views found with the activity's findViewById, and a
     * null lookup is retried on the next call.
     */
    public View findCachedView(int resId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R2.layout.act_video_player;
    }

    @Override
    public void initViews() {
        // The controller is anchored to the video view so its controls are positioned over it.
        MediaController controller = new MediaController(ContextUtilsKt.getCtx(VideoPlayerActivity.this));
        controller.setAnchorView(((VideoView) findCachedView(R2.id2.video)));
        controller.setKeepScreenOn(true);
        ((VideoView) findCachedView(R2.id2.video)).setMediaController(controller);
        ((VideoView) findCachedView(R2.id2.video)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {


            @Override
            public final void onPrepared(MediaPlayer it) {
                ViewExtensionsKt.hide((FrameLayout) findCachedView(R2.id2.progress));
            }
        });
        ((VideoView) findCachedView(R2.id2.video)).setOnErrorListener(new MediaPlayer.OnErrorListener() {


            @Override
            public final boolean onError(MediaPlayer player, int what, int extra) {
                // Returning true marks the error as handled, so the player does not go on to
                // report completion.
                finish();
                ToastUtil.show("播放失败");
                return true;
            }
        });

        ((VideoView) findCachedView(R2.id2.video)).setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        ((VideoView) findCachedView(R2.id2.video)).start();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
