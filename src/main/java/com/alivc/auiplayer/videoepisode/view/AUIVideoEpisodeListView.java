/*
 * Plays the episodes of one drama in a vertical, page-snapping RecyclerView, using one MediaPlayer
 * for the page in view. A scroll coming to rest, a pick in the panel and initData all lead to
 * play. play resets the player and rebinds every page, and for an unlocked episode it prepares the
 * url asynchronously; onPrepared then starts playback, the ticker and a history record. Shared
 * state lives on the view: current is the list index the player belongs to, prepared gates player
 * queries, and tracking pauses the ticker during a drag. bind moves the single SurfaceView into
 * the current page, and the surface callbacks attach or detach the display.
 */
package com.alivc.auiplayer.videoepisode.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.auiplayer.videoepisode.R;
import com.alivc.auiplayer.videoepisode.data.AUIEpisodeData;
import com.alivc.auiplayer.videoepisode.databinding.IlrViewEpisodeItemBinding;
import com.alivc.player.videolist.auivideolistcommon.adapter.AUIVideoListDiffCallback;
import com.alivc.player.videolist.auivideolistcommon.bean.AUIEpisodeVideoInfo;
import com.alivc.player.videolist.auivideolistcommon.databinding.AuiVideoListViewBinding;
import com.alivc.player.videolist.auivideolistcommon.databinding.LayoutRecyclerViewItemBinding;
import com.zenlero.publiccom.bean.RefreshBean;
import com.zenlero.publiccom.fgDialog.BuyDialog;
import com.zenlero.publiccom.http.AllHttpCallback;
import com.zenlero.publiccom.http.PublicHttpTool;
import com.zenlero.publiccom.tool.CommonCallback;
import com.zenlero.publiccom.tool.ImgLoaderUtil;
import com.zenlero.publiccom.tool.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * The episodes of one drama as a vertical pager, one page per episode. One MediaPlayer plays the
 * page in view on one SurfaceView, which moves to that page. A locked episode is not played; its
 * buy row opens BuyDialog.
 */
public class AUIVideoEpisodeListView extends FrameLayout implements SurfaceHolder.Callback {

    private AuiVideoListViewBinding binding;
    private LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final EpisodeAdapter adapter = new EpisodeAdapter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private AUIEpisodeData data;
    /**
     * Stays -1 until the first play. After that it is the list index of the page the player
     * belongs to, whether or not that episode is locked.
     */
    private int current = -1;
    /**
     * True only between onPrepared and the next reset or release. getDuration, getCurrentPosition
     * and seekTo are called only while it is set.
     */
    private boolean prepared;
    /**
     * Set while a finger is on a seek bar, so the ticker does not pull the thumb back under the
     * user.
     */
    private boolean tracking;

    /**
     * Moves the seek bar and the start time along while the episode plays.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The holder is null when the current page is off screen or not yet laid out; then
            // only the rescheduling below happens.
            PageHolder holder = (PageHolder) binding.recyclerview.findViewHolderForAdapterPosition(current);
            if (holder != null && prepared && !tracking) {
                int position = mediaPlayer.getCurrentPosition();
                holder.page.seekbar.setProgress(position);
                holder.page.starttime.setText(time(position));
            }
            // It reschedules every 500 ms only while playing, so a pause, a completion or a
            // release ends the loop. togglePlay and onPrepared restart it with handler.post.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    public AUIVideoEpisodeListView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AUIVideoEpisodeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AUIVideoEpisodeListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = AuiVideoListViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Pull-to-refresh is switched off; the episode list changes only through initData.
        binding.refresh.setEnabled(false);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        binding.recyclerview.setLayoutManager(layoutManager);
        // Pages are rebound in place, so the page holding the surface is never swapped.
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.setAdapter(adapter);
        // Snapping makes each fling settle on a single page, which the idle check below relies on.
        snapHelper.attachToRecyclerView(binding.recyclerview);
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // It acts only once scrolling settles, and not before initData has supplied data.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || data == null) {
                    return;
                }
                View snapView = snapHelper.findSnapView(layoutManager);
                // Settling back on the current page does not restart it; only a different page
                // triggers play.
                if (snapView != null && layoutManager.getPosition(snapView) != current) {
                    play(layoutManager.getPosition(snapView));
                }
            }
        });

        surfaceView = new SurfaceView(context);
        // The display is attached in surfaceCreated, which fires once the surface view has been
        // added to a page.
        surfaceView.getHolder().addCallback(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // prepared is set before the rebind below so that bind treats this page as
                // playing: cover hidden, duration as the seek bar max.
                prepared = true;
                mp.start();
                handler.post(ticker);
                adapter.notifyItemChanged(current);
                // A history record is sent each time an episode finishes preparing, including when
                // it is played again after an unlock.
                record(data.list.get(current));
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The rebind shows the play icon again. prepared stays true, so a tap calls start,
                // which plays a completed stream from the beginning.
                adapter.notifyItemChanged(current);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                ToastUtil.show(R.string.network_error_and_check);
                return true;
            }
        });
    }

    /**
     * Shows the drama's episodes and plays the one at index (0-based), or the first when index is
     * out of range.
     */
    public void initData(AUIEpisodeData data, int index) {
        // For example, with 10 episodes an index of 10 or -1 plays the first.
        this.data = data;
        adapter.submitList(data.list);
        select(index >= 0 && index < data.list.size() ? index : 0);
    }

    public void pausePlay() {
        // prepared is false after release too, so a released, nulled player is never reached here.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            adapter.notifyItemChanged(current);
        }
    }

    public void release() {
        // Cleared first, so a ticker run or a bind that comes later sees no prepared player.
        prepared = false;
        handler.removeCallbacks(ticker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void select(int position) {
        // scrollToPosition jumps without a scroll animation, so the idle listener may not fire and
        // play is called directly.
        binding.recyclerview.scrollToPosition(position);
        play(position);
    }

    private void play(int position) {
        // current and prepared change before the rebind, so every page, the one that was playing
        // among them, redraws idle with its cover and zero progress, and the new current page
        // takes the surface.
        current = position;
        prepared = false;
        handler.removeCallbacks(ticker);
        // reset returns the player to its idle state, so setDataSource may be called again for the
        // new url.
        mediaPlayer.reset();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        AUIEpisodeVideoInfo info = data.list.get(position);
        // A locked episode is left with the player reset: its page shows the mask and buy row
        // until openBuy unlocks it.
        if (info.islock == 1) {
            return;
        }
        try {
            mediaPlayer.setDataSource(info.url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            ToastUtil.show(R.string.network_error_and_check);
        }
    }

    private void togglePlay() {
        // Taps before onPrepared are ignored, so an episode that is loading or locked cannot be
        // toggled.
        if (!prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
            // Restarts the ticker, which stopped rescheduling itself while paused.
            handler.post(ticker);
        }
        adapter.notifyItemChanged(current);
    }

    //添加历史记录
    private void record(AUIEpisodeVideoInfo info) {
        // Sends the drama id and the 1-based episode number as text; the reply is posted as a
        // RefreshBean on the default EventBus for any subscriber.
        PublicHttpTool.browse_record(data.id, info.videoId + "", new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String reply) {
                EventBus.getDefault().post(new RefreshBean(reply));
            }
        });
    }

    //收藏
    private void collect() {
        PublicHttpTool.tocollect(data.id, new AllHttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String reply) {
                // The flag is flipped only inside onSuccess, so it changes only when the server
                // reports success.
                data.iscollect = data.iscollect == 1 ? 0 : 1;
                ToastUtil.show(data.iscollect == 1 ? com.zenlero.publiccom.R.string.collecttips1 : com.zenlero.publiccom.R.string.collecttips2);
                // Every page shows the same drama, so all pages are rebound to update each collect
                // icon.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                EventBus.getDefault().post(new RefreshBean(reply));
            }
        });
    }

    /**
     * Opens the unlock sheet for the episode at position; an unlock of it (type 0) or of the whole
     * drama (type 1) plays it.
     */
    private void openBuy(int position) {
        AUIEpisodeVideoInfo info = data.list.get(position);
        BuyDialog buyDialog = new BuyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", data.id);
        bundle.putInt("videoId", info.videoId);
        buyDialog.setArguments(bundle);
        buyDialog.setCommonCallback(new CommonCallback() {
            @Override
            public void callback(int type, String s) {
                // Type 1 unlocks every episode in the list; any other type unlocks only the tapped
                // one.
                if (type == 1) {
                    for (AUIEpisodeVideoInfo item : data.list) {
                        item.islock = 0;
                    }
                } else {
                    info.islock = 0;
                }
                // play rebinds all pages, so the mask and buy rows of unlocked episodes disappear
                // at once.
                play(position);
            }
        });
        // The cast needs this view's context to be a FragmentActivity.
        buyDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "BuyDialog");
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Detaches the player from a surface that is going away; surfaceCreated attaches it
            // again when the surface returns.
            mediaPlayer.setDisplay(null);
        }
    }

    /**
     * Whole seconds as mm:ss; for example 75500 ms gives 75 s and then 01:15. Minutes are not
     * carried into hours, so 3725000 ms gives 62:05.
     */
    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    private class PageHolder extends RecyclerView.ViewHolder {
        final LayoutRecyclerViewItemBinding page;
        final IlrViewEpisodeItemBinding item;
        /**
         * The adapter position last bound into this holder; it tells a rebind of the same episode
         * apart from reuse for another.
         */
        int boundPosition = RecyclerView.NO_POSITION;

        PageHolder(LayoutRecyclerViewItemBinding page) {
            super(page.getRoot());
            this.page = page;
            item = IlrViewEpisodeItemBinding.inflate(LayoutInflater.from(page.getRoot().getContext()), page.getRoot(), true);
            // A tap closes the open panel, or else pauses and resumes.
            page.getRoot().setOnClickListener(v -> {
                if (item.vPanel.getVisibility() == View.VISIBLE) {
                    item.vPanel.setVisibility(View.GONE);
                } else if (getAdapterPosition() == current) {
                    togglePlay();
                }
            });
            page.ivBack.setOnClickListener(v -> ((Activity) getContext()).finish());
            item.vBar.setOnClickListener(v -> {
                // The panel is filled when it opens, so it marks the episode current at that
                // moment.
                item.vPanel.initData(data, current);
                item.vPanel.setVisibility(View.VISIBLE);
            });
            item.vPanel.initListener(videoInfo -> {
                item.vPanel.setVisibility(View.GONE);
                // The picked episode is turned into a list index, and select scrolls there and
                // plays it.
                select(AUIEpisodeData.getEpisodeIndex(data, videoInfo));
            });
            // The position is read at tap time because the holder is reused for other episodes.
            item.viewBuy.setOnClickListener(v -> openBuy(getAdapterPosition()));
            page.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Only the label follows the drag; the player seeks once, on release.
                        page.starttime.setText(time(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    tracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    tracking = false;
                    // A drag on a page that is not playing, or before prepare, moves no playback;
                    // the thumb stays put until the next bind.
                    if (prepared && getAdapterPosition() == current) {
                        mediaPlayer.seekTo(seekBar.getProgress());
                    }
                }
            });
        }

        void bind(int position) {
            AUIEpisodeVideoInfo info = data.list.get(position);
            // Every other page is drawn idle, with cover shown and zero progress.
            boolean playing = position == current && prepared;
            page.tvVideoTitle.setText(data.title);
            page.tvJuji.setText(getContext().getString(com.zenlero.publiccom.R.string.episode, info.videoId));
            page.tvAuthor.setText(getContext().getString(com.zenlero.publiccom.R.string.howmanytogether, data.list.size()));
            ImgLoaderUtil.display(getContext(), data.imgs, page.cover);
            page.cover.setVisibility(playing ? View.GONE : View.VISIBLE);
            page.masklayer.setVisibility(info.islock == 1 ? View.VISIBLE : View.GONE);
            item.viewBuy.setVisibility(info.islock == 1 ? View.VISIBLE : View.GONE);
            // The play icon shows on the current page while it is paused or after completion,
            // never while it is loading.
            page.ivPlay.setVisibility(playing && !mediaPlayer.isPlaying() ? View.VISIBLE : View.GONE);
            int duration = playing ? mediaPlayer.getDuration() : 0;
            int progress = playing ? mediaPlayer.getCurrentPosition() : 0;
            page.seekbar.setMax(duration);
            page.seekbar.setProgress(progress);
            page.starttime.setText(time(progress));
            page.endtime.setText(time(duration));
            item.vBar.initData(data);
            item.vDetail.initData(data);
            item.vInteractive.initData(data, v -> collect());
            // A page reused for another episode drops its open panel; a rebind of the same one keeps it.
            if (position != boundPosition) {
                item.vPanel.setVisibility(View.GONE);
                boundPosition = position;
            }
            // Only the current page takes the surface. It is removed from its old parent first
            // because a view can have only one parent.
            if (position == current && surfaceView.getParent() != page.fmRoot) {
                if (surfaceView.getParent() != null) {
                    ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
                }
                page.fmRoot.addView(surfaceView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private class EpisodeAdapter extends ListAdapter<AUIEpisodeVideoInfo, PageHolder> {

        EpisodeAdapter() {
            // Item identity comes from the shared diff callback. play and collect call
            // notifyItemRangeChanged themselves, so state outside the list still redraws.
            super(new AUIVideoListDiffCallback());
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PageHolder(LayoutRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            holder.bind(position);
        }
    }
}
