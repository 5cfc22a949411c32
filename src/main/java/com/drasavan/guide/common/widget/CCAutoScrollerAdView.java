/*
 * Shows a list of ad items in a vertical RecyclerView that moves forward one position at a time on
 * a timer. setData builds an AdAdapter, which creates item views by reflection from a
 * CCAdViewInterface class and binds data to them, and can repeat the list endlessly. startScroll
 * posts a delayed message to EventHandler. Each message raises the shared index, smooth-scrolls to
 * it through ScrollSpeedLinearLayoutManger and posts itself again while a next position exists.
 * destory cancels pending messages and resets index, so call it before restarting the timer or
 * when the view goes away.
 */
package com.drasavan.guide.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavan.guide.R;
import com.drasavan.guide.core.utils.DataUtils;

import java.lang.reflect.Constructor;
import java.util.List;

/*
 * desc 广告栏轮播
 */
public class CCAutoScrollerAdView extends RecyclerView {

    public static final int ORIENTATION_DEFAULT = LinearLayout.VERTICAL;
    public static final int DEFAULT_SWITCH_DURATION = 3000;
    private int duration = DEFAULT_SWITCH_DURATION;


   public AdAdapter adAdapter;
    public CCAutoScrollerAdView(@NonNull Context context) {
        this(context,null);
    }

    public CCAutoScrollerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CCAutoScrollerAdView);
            // Falls back to DEFAULT_SWITCH_DURATION when the styleable's first attribute is not
            // set. The stored value is used directly as the delay between messages, in
            // milliseconds.
            duration = typedArray.getColor(0, DEFAULT_SWITCH_DURATION);
            typedArray.recycle();
        }
        init(context);
    }


    private void init(Context context) {
        // handler must exist before startScroll or destory is called; the one-argument constructor
        // also gets here, through this one.
        handler = new EventHandler();
        ScrollSpeedLinearLayoutManger linearLayoutManager = new ScrollSpeedLinearLayoutManger(context);
        linearLayoutManager.setOrientation(ORIENTATION_DEFAULT);
        setLayoutManager(linearLayoutManager);

    }

    /**
     * Always returns false, so the list never takes a gesture away from its item views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //不允许触摸onTowch事件
        return false;
    }

    public void destory(){
        // Removing every pending message ends the chain of messages that post themselves again.
        // Resetting index means the next chain scrolls to position 1 first.
        handler.removeCallbacksAndMessages(null);
        index = 0;
    }

    public boolean isHasData(){
       return adAdapter != null && !DataUtils.isEmptyList(adAdapter.getData());
    }


    public EventHandler handler;
    public int index=0;
    /**
     * Replaces the adapter on each call. The timer is not started here, so call startScroll
     * afterwards.
     */
    public void setData(Class<? extends CCAdViewInterface> viewClazz,boolean isInfiniteLoop, List data){
         adAdapter = new AdAdapter(data,isInfiniteLoop,viewClazz);
         setAdapter(adAdapter);

    }

    public void startScroll(){
        handler.sendEmptyMessageDelayed(0,duration);
    }


    public static class AdViewHolder extends RecyclerView.ViewHolder{

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    public class AdAdapter<T> extends RecyclerView.Adapter<AdViewHolder> {
        private List<T> data;
        private boolean repeat;
        private Class<? extends CCAdViewInterface> itemViewClazz;

        public AdAdapter(List<T> data,boolean repeat, Class<? extends CCAdViewInterface> itemViewClazz) {
            this.data = data;
            this.repeat = repeat;
            this.itemViewClazz = itemViewClazz;
        }

        private View getItemView(){
            View view = null;
            try {
                // viewClazz must name a View subclass that has a constructor taking a single
                // Context. If lookup or construction throws, the method returns null.
                Class clazz = Class.forName(itemViewClazz.getName());
                Constructor constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                view = (View) constructor.newInstance(getContext());
            } catch (Exception e) {
                //反射失败,该方法必须提供Context作为构造方法参数
            }
            return view;
        }

        public List<T> getData() {
            return data;
        }


        @Override
        public int getItemCount() {
            if(data == null){
                return 0;
            }
            // In repeat mode a non-empty list reports Integer.MAX_VALUE items, so the timer does
            // not run out of positions. An empty list reports 0.
            return repeat && !data.isEmpty() ? Integer.MAX_VALUE : data.size();
        }


        @Override
        public void onBindViewHolder(@NonNull AdViewHolder viewHolder, int position) {
            CCAdViewInterface adViewInterface = (CCAdViewInterface) viewHolder.itemView;
            // The position is wrapped onto the real list: with 3 items, position 7 binds
            // data.get(1), while the raw position 7 is still passed to update.
            adViewInterface.update(data.get(position % data.size()), position);
        }

        @NonNull
        @Override
        public AdViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getItemView();
            return new AdViewHolder(view);
        }
    }

    public class EventHandler extends Handler {
        private EventHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With 3 items and repeat off, the first two messages scroll to positions 1 and 2. On
            // the third, index 3 is not below the count, so no message is posted again and the
            // chain stops.
            index++;
            Adapter adapter = CCAutoScrollerAdView.this.getAdapter();
            if (adapter != null && adapter.getItemCount() > index) {
                smoothScrollToPosition(index);
                sendEmptyMessageDelayed(0,duration);
            }
        }
    }

    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
        }

        //这里可以自己设置more ， 数值越大 ，滚动越慢
        private float MILLISECONDS_PER_INCH = 5.5f;


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            LinearSmoothScroller linearSmoothScroller =
                    new LinearSmoothScroller(recyclerView.getContext()) {
                        @Override
                        public PointF computeScrollVectorForPosition(int targetPosition) {
                            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                        }

                        //This returns the milliseconds it takes to scroll one pixel.
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // This is milliseconds per pixel. At density 2.0 it gives 5.5 / 2.0 =
                            // 2.75 ms, so a 300 px step takes about 825 ms; a larger constant
                            // makes the scroll slower.
                            return MILLISECONDS_PER_INCH / displayMetrics.density;
                            //返回滑过1px需要多少毫秒
                        }

                    };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }
    }
}
