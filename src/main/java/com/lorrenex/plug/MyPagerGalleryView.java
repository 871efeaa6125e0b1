/*
 * An endlessly cycling image carousel built on Gallery, with dot indicators, an index label and
 * timed auto-advance. setupGallery must be called first. It stores the images and indicator
 * settings, configures the shared Universal Image Loader and creates one ImageView per image. It
 * then attaches a GalleryAdapter and this view's own listeners, and starts the timer. Adapter
 * positions map back to image indices modulo the image count; onItemSelected uses that to move the
 * selected dot, and onItemClick reports it to the custom listener. Touching stops the timer and
 * lifting the finger restarts it.
 */
package com.lorrenex.plug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.taoyoux010.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class MyPagerGalleryView extends Gallery implements View.OnTouchListener,
        android.widget.AdapterView.OnItemClickListener,
        android.widget.AdapterView.OnItemSelectedListener {
    private int selectedIndex = 0;
    private Context context;
    // 上次选中的索引
    private int lastIndex = 0;
    private ArrayList<Map<String, String>> imageData;
    private int[] imageResIds;
    private LinearLayout indicatorLayout;
    private TextView indexText;
    private int selectedDotRes;
    private int unselectedDotRes;
    private int scrollInterval;
    private String[] titles;
    List<ImageView> imageViews;
    private ListItemClickListener itemClickListener;
    /**
     * Null while auto-scroll is stopped; start and stop rely on this so two timers never run at
     * once.
     */
    private Timer autoScrollTimer;

    // 异步加载网络图片工具
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    @SuppressLint("HandlerLeak")
    Handler handler = new AutoScrollHandler(this);

    public MyPagerGalleryView(Context context) {
        super(context);
    }

    public MyPagerGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyPagerGalleryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @Title: isSwipeRight
     * @Description: 判断用户手势方向
     * @return boolean
     */
    private boolean isSwipeRight(MotionEvent beginTouch, MotionEvent endTouch) {
        // Only a rightward move of more than 50 px counts; a shorter or leftward swipe returns
        // false.
        if (endTouch.getX() > (beginTouch.getX() + 50)) {
            return true;
        }
        return false;
    }

    /**
     * @Title: createImageViews
     * @Description: 动态设置循环控件
     * @return void
     */
    private void createImageViews() {
        imageViews = new ArrayList<ImageView>();
        // Network images take priority: when imageData is non-null its size is used and
        // imageResIds is ignored, otherwise imageResIds must be non-null.
        int size = imageData != null ? imageData.size() : this.imageResIds.length;
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));

            if (imageData == null) {
                imageView.setImageResource(imageResIds[i]);
            } else {
                // Each entry's "img" value is the image URI; the loader fills the view
                // asynchronously, showing the loading placeholder first.
                imageLoader.displayImage(imageData.get(i).get("img"), imageView, displayOptions);
            }

            imageViews.add(imageView);
        }
    }

    // 动态设置导航控件
    private void updateIndicators() {
        // With fewer than two images the dots are removed and the indicator row collapses to zero
        // height.
        if (indicatorLayout != null && imageViews.size() < 2) {
            indicatorLayout.removeAllViews();
            indicatorLayout.getLayoutParams().height = 0;
        } else if (indicatorLayout != null) {
            indicatorLayout.removeAllViews();
            // Dot size and spacing scale with the row height: a 30 px row gives 21 px dots with 6
            // px on each side.
            int padding = (int) (indicatorLayout.getLayoutParams().height * 0.7);
            int margin = (int) (indicatorLayout.getLayoutParams().height * 0.20);

            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(padding, padding);
            indicatorParams.setMargins(margin, 0, margin, 0);

            for (int i = 0; i < imageViews.size(); i++) {
                View indicator = new View(context);
                indicator.setLayoutParams(indicatorParams);
                indicator.setBackgroundResource(unselectedDotRes);
                indicatorLayout.addView(indicator);
            }
            // The first dot starts selected, matching the default selection made later in
            // setupGallery.
            indicatorLayout.getChildAt(0).setBackgroundResource(selectedDotRes);

        }
    }

    /**
     * @Title: stopAutoScroll
     * @Description: 停止自动滚动
     * @return void
     */
    public void stopAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
            // A cancelled Timer cannot be rescheduled, so it is dropped and startAutoScroll
            // creates a new one.
            autoScrollTimer = null;
        }
    }

    /**
     * @Title: setupGallery
     * @Description: 初始化轮播控件
     * @return void
     */
    public void setupGallery(Context context, ArrayList<Map<String, String>> imageData,
                             int[] imageResIds, int scrollInterval, LinearLayout indicatorLayout,
                             int selectedDotRes, int unselectedDotRes, TextView indexText, String[] titles) {
        this.context = context;
        this.imageData = imageData;
        this.imageResIds = imageResIds;
        this.scrollInterval = scrollInterval;
        this.indicatorLayout = indicatorLayout;
        this.selectedDotRes = selectedDotRes;
        this.unselectedDotRes = unselectedDotRes;
        this.indexText = indexText;
        this.titles = titles;

        // The loader is a process-wide singleton. These settings cap the memory cache at 2 MB and
        // the disk cache at 50 MB or 100 files, and use three loader threads. They load the newest
        // requests first and allow 5 s to connect and 30 s to read.
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
        // 图片加载器配置
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2*1024*1024)).memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100)
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs().build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        // The display options built next show a placeholder while loading and a failure image for
        // empty or failed URIs. They cache in memory and on disk, honour EXIF orientation and
        // decode as RGB_565, which halves pixel memory.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // 图片显示参数
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_indicator)
                .showImageForEmptyUri(R.drawable.image_fail)
                .showImageOnFail(R.drawable.image_fail).cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        // 动态创建ImageViews集合
        createImageViews();

        // 基本视图设置
        this.setAdapter(new GalleryAdapter(this));
        // This view handles its own clicks, touches and selection changes, with the click sound
        // turned off.
        this.setOnItemClickListener(this);
        this.setOnTouchListener(this);
        this.setOnItemSelectedListener(this);
        this.setSoundEffectsEnabled(false);
        this.setAnimationDuration(700);
        this.setUnselectedAlpha(1);
        this.setSpacing(0);

        // 设置控件
        updateIndicators();

        // 设置默认居中
        if (imageViews.size() > 0) {
            // Starts near the middle of the adapter's range so the user can scroll both ways. The
            // position is rounded down to a multiple of the image count so the first image shows:
            // a count of 1000 with 3 images gives 498, and 498 % 3 is 0.
            this.setSelection(((getCount() / 2) / imageViews.size()) * imageViews.size());
        }

        this.setFocusableInTouchMode(true);

        // 启动循环轮播
        startAutoScroll();
    }

    /**
     * @Title: startAutoScroll
     * @Description: 开始自动轮播
     * @return void
     */
    public void startAutoScroll() {
        // Starts only when no timer is running, there are at least two images and the interval is
        // positive. The first tick comes after one interval and then repeats every interval, on
        // the Timer's own thread.
        if (autoScrollTimer == null && imageViews.size() > 1 && scrollInterval > 0) {
            autoScrollTimer = new Timer();
            autoScrollTimer.schedule(new AutoScrollTask(this), scrollInterval, scrollInterval);
        }
    }

    // 手势判断
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Turns a fling into a single DPAD step: a swipe right steps left to the previous image,
        // and anything else steps right.
        int keycode = KeyEvent.KEYCODE_DPAD_RIGHT;
        if (this.isSwipeRight(e1, e2)) {
            keycode = KeyEvent.KEYCODE_DPAD_LEFT;
        }
        this.onKeyDown(keycode, null);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 自定义点击事件处理
        if (itemClickListener != null) {
            // Reports the image index, not the adapter position.
            itemClickListener.onItemClick(selectedIndex);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Maps the adapter position onto an image index; with 3 images, position 500 gives 2.
        selectedIndex = position % imageViews.size();
        if (indicatorLayout != null && imageViews.size() > 1) {
            // Whenever the indicator row is set and there are two or more images, indexText must
            // be set too; the label shows the zero-based index.
            indicatorLayout.getChildAt(lastIndex).setBackgroundResource(unselectedDotRes);
            indicatorLayout.getChildAt(selectedIndex).setBackgroundResource(selectedDotRes);
            indexText.setText("" + selectedIndex);
            lastIndex = selectedIndex;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch other than lift or cancel stops the timer, and lift or cancel restarts it.
        // Returning false lets Gallery still handle the gesture.
        if((MotionEvent.ACTION_UP == event.getAction()) || (MotionEvent.ACTION_CANCEL == event.getAction())){
            startAutoScroll();
        }else{
            stopAutoScroll();
        }
        return false;
    }

    //自定义点击监听器
    public void setMyOnItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
