/*
 * Full-screen photo viewer on a black background that pages through items passed in the launching
 * intent as a JSON string. onCreate inflates the layout and calls initViews to find the pager. It
 * then calls loadPhotos, which parses the "photos" extra with the subclass's getListType, clamps
 * the "position" extra and attaches the adapter. Subclasses supply the item type, how to get a URL
 * from an item, the menu icon, and the action run by the single always-shown menu item.
 * onPrepareOptionsMenu uses actionMenu, so it relies on onCreateOptionsMenu having run first.
 */
package com.qualerel.go.module.photopick;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.go.component.activity.ActionBarActivity;
import com.qualerel.go.module.photopick.action.OnPhotoActionListener;
import com.qualerel.go.module.photopick.menu.AvatarChooseMenuView;
import com.qualerel.go.widget.menu.DecoratingActionProvider;
import com.qualerel.go.widget.menu.MenuItemDecorator;
import com.qualerel.image.ImageCallback;
import com.qualerel.image.ImageLoader;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.photo.view.PhotoView;
import com.qualerel.utils.CollectionUtils;
import com.qualerel.utils.string.StringParser;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 图片预览页
 */
@NBSInstrumented
public abstract class AbstractPhotoShowActivity<T> extends ActionBarActivity implements ViewPager.OnPageChangeListener {

    /**
     * Assigned in initViews; a subclass that overrides initViews must call super, or loadPhotos
     * dereferences a null pager.
     */
    private ViewPager pager;
    /**
     * Parsed once from the intent and handed to the adapter, which keeps the same list reference.
     */
    private List<T> photos;
    private AvatarChooseMenuView actionMenu;
    /**
     * Created lazily by getAdapter, but onPageSelected and the menu click handler read this field
     * directly, so loadPhotos must call getAdapter before either of them runs.
     */
    private ListPagerAdapter<T> adapter;

    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.photo_show_pager);
        setNavigationIcon(R.drawable.arrow_common_backwhite_rest);
        setActionBarBackgroundColor(Color.BLACK);
    }

    private void loadPhotos() {
        // Unchecked cast: the element type comes from getListType, so the JSON array must hold
        // values that parse into T.
        photos = (List<T>) JsonUtils.getInstance().fromJson(getIntent().getStringExtra("photos"), getListType());
        // A missing, unparsable or empty "photos" extra closes the activity at once, and the pager
        // never gets an adapter.
        if (CollectionUtils.isEmpty(photos)) {
            finish();
        } else {
            // Clamping example with 5 photos: a missing or non-numeric "position" gives 0, "-3"
            // becomes 0, and "7" becomes 4.
            int position = StringParser.parseIntOr(getIntent().getStringExtra("position"), 0);
            position = Math.max(0, position);
            if (position >= photos.size()) {
                position = photos.size() - 1;
            }
            // The adapter is attached before setCurrentItem, so the chosen index refers to a real
            // page.
            pager.setAdapter(getAdapter());
            pager.setCurrentItem(position);
            pager.addOnPageChangeListener(this);
            pager.setPageTransformer(true, new PageTransformer());
            // The listener is added after setCurrentItem and does not see that call, so this
            // direct call sets the first title, e.g. "1/5".
            onPageSelected(position);
        }
    }

    /**
     * Must describe a List whose element type is T, for example a TypeToken of List<String>.
     */
    protected abstract Type getListType();

    protected ListPagerAdapter<T> getAdapter() {
        if (adapter == null) {
            adapter = new PhotoPagerAdapter(photos);
        }
        return adapter;
    }

    /**
     * The default null leaves the menu item with no action when it is tapped.
     */
    protected OnPhotoActionListener<T> getOptionClickListener() {
        return null;
    }

    /**
     * Subclasses return the drawable shown in the action menu; the default -1 is passed to
     * setAvatarResource unchanged.
     */
    protected int getMenuIcon() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindowBackground(ContextCompat.getDrawable(this, android.R.color.black));
        setContentView(R.layout.activity_photo_show);
        // initViews must run before loadPhotos, because loadPhotos uses the pager that initViews
        // finds.
        initViews();
        loadPhotos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem menuItem = menu.add(0, 0, 0, "");
        actionMenu = new AvatarChooseMenuView(this);
        actionMenu.setSelectListener(new DecoratingActionProvider.ItemSelectListener() {
            @Override
            public boolean onItemSelected(MenuItem item) {
                // The listener is fetched again on every tap, so subclasses that build a new
                // object here create one per tap. It receives the item's action view and the item
                // now on screen.
                OnPhotoActionListener<T> listener = getOptionClickListener();
                if (listener != null) {
                    listener.onAction(item.getActionView(), adapter.getItem(pager.getCurrentItem()));
                }
                return true;
            }
        });
        MenuItemDecorator.Builder builder = new MenuItemDecorator.Builder();
        builder.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        builder.build().decorate(this, menuItem, actionMenu);
        return true;
    }

    @Override
    protected void onNavigationClick() {
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Position is zero-based, so the third of five pages shows "3/5".
        setTitle((position + 1) + "/" + adapter.getCount());
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        int icon = getMenuIcon();
        actionMenu.setAvatarResource(icon);
        // A missing or empty "operable" extra shows the menu. Otherwise Boolean.parseBoolean
        // decides, case-insensitively: "TRUE" shows it, while "false" or "no" hides it because
        // this method then returns false.
        String operable = getIntent().getStringExtra("operable");
        return TextUtils.isEmpty(operable) || Boolean.parseBoolean(operable);
    }

    /**
     * Maps an item to the URL that ImageLoader loads for its page.
     */
    public abstract String getPhotoUrl(T object);

    private class PhotoPagerAdapter extends ListPagerAdapter<T> {

        private PhotoPagerAdapter(List<T> items) {
            super(items);
        }

        /**
         * Each call inflates a fresh page. The progress view is hidden when loading ends either
         * way, and the error image appears only on failure. The page is added to the container
         * here because ListPagerAdapter.destroyItem later removes this same view.
         */
        public View createPageView(ViewGroup container, int position) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_photo_show_pager, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.item_photo_show_image);
            final View progress = view.findViewById(R.id.item_photo_show_progress);
            final ImageView errorImage = (ImageView) view.findViewById(R.id.item_photo_error_image);
            errorImage.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().load(getPhotoUrl(getItem(position))).intoWithCallback(photoView, new ImageCallback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    progress.setVisibility(View.GONE);
                    errorImage.setVisibility(View.VISIBLE);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPageView(container, position);
        }
    }
}
